module.exports = [
  {"name": "护照", "px": "390x567", "mm": "33x48", "size": "大一寸", "background_color": ["#FFFFFF"], "tips": ["白色背景，不戴眼镜"], "features": ["支持保存电子照", "支持保存排版"]},
  {"name": "美国签证", "px": "600x600", "mm": "51x51", "size": "51x51mm", "file_size": "≤240KB", "background_color": ["#FFFFFF"], "tips": ["白色背景，正面直视"], "features": ["支持保存电子照"]},
  {"name": "日本签证", "px": "531x531", "mm": "45x45", "size": "45x45mm", "background_color": ["#FFFFFF"], "tips": ["白色背景，无边框"], "features": ["支持保存电子照", "支持保存排版"]}
]
