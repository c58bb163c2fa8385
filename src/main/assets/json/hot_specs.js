module.exports = [
  {"name": "一寸", "px": "295x413", "mm": "25x35", "size": "一寸", "background_color": ["#FFFFFF", "#438EDB", "#D9001B"], "tips": ["免冠，露出眉毛和耳朵", "背景干净，光线均匀"], "features": ["支持保存电子照", "支持保存排版"]},
  {"name": "二寸", "px": "413x579", "mm": "35x49", "size": "二寸", "background_color": ["#FFFFFF", "#438EDB", "#D9001B"], "tips": ["免冠，露出眉毛和耳朵"], "features": ["支持保存电子照", "支持保存排版"]},
  {"name": "护照", "px": "390x567", "mm": "33x48", "size": "大一寸", "background_color": ["#FFFFFF"], "tips": ["白色背景，不戴眼镜"], "features": ["支持保存电子照", "支持保存排版"]},
  {"name": "国家公务员考试", "px": "295x413", "mm": "25x35", "size": "一寸", "file_size": "10-100KB", "background_color": ["#438EDB", "#FFFFFF"], "tips": ["近期正面免冠证件照"], "features": ["支持保存电子照", "支持保存排版"]}
]
