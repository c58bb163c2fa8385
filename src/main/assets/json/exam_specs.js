module.exports = [
  {"name": "国家公务员考试", "px": "295x413", "mm": "25x35", "size": "一寸", "file_size": "10-100KB", "background_color": ["#438EDB", "#FFFFFF"], "tips": ["近期正面免冠证件照"], "features": ["支持保存电子照", "支持保存排版"]},
  {"name": "英语四六级考试", "px": "144x192", "mm": "", "size": "其他", "file_size": "20-200KB", "background_color": ["#438EDB", "#FFFFFF"], "tips": ["蓝色或白色背景"], "features": ["支持保存电子照"]},
  {"name": "教师资格证", "px": "295x413", "mm": "25x35", "size": "一寸", "file_size": "≤200KB", "background_color": ["#FFFFFF"], "tips": ["白色背景，近期免冠"], "features": ["支持保存电子照", "支持保存排版"]}
]
