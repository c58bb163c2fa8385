module.exports = [
  {"name": "一寸", "px": "295x413", "mm": "25x35", "size": "一寸", "file_size": "-", "format": "JPG", "background_color": ["#FFFFFF", "#438EDB", "#D9001B"], "tips": ["免冠，露出眉毛和耳朵", "背景干净，光线均匀"], "features": ["支持保存电子照", "支持保存排版"]},
  {"name": "二寸", "px": "413x579", "mm": "35x49", "size": "二寸", "background_color": ["#FFFFFF", "#438EDB", "#D9001B"], "tips": ["免冠，露出眉毛和耳朵"], "features": ["支持保存电子照", "支持保存排版"]},
  {"name": "小一寸", "px": "260x378", "mm": "22x32", "size": "小一寸", "background_color": ["#FFFFFF", "#438EDB", "#D9001B"], "tips": ["免冠，正面直视镜头"], "features": ["支持保存电子照", "支持保存排版"]},
  {"name": "大一寸", "px": "390x567", "mm": "33x48", "size": "大一寸", "background_color": ["#FFFFFF", "#438EDB", "#D9001B"], "tips": ["免冠，正面直视镜头"], "features": ["支持保存电子照", "支持保存排版"]},
  {"name": "小二寸", "px": "413x531", "mm": "35x45", "size": "小二寸", "background_color": ["#FFFFFF", "#438EDB", "#D9001B"], "tips": ["免冠，正面直视镜头"], "features": ["支持保存电子照", "支持保存排版"]}
]
