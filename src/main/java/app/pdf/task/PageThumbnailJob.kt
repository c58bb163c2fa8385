package app.pdf.task

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载缩略图（带缓存）
 * @param pageIndex 页面索引
 * @param holder ViewHolder 实例
 * @param position 绑定时的位置（用于验证）
 */
internal suspend fun PageOrganizeAdapter.pageThumbnailJob(
    pageIndex: Int,
    holder: ItemViewHolder,
    position: Int
) {
    val bitmap = withContext(Dispatchers.IO) {
        pageRenderJob(pageIndex)
    }
    if (bitmap != null) {
        // The bitmap is cached even if the holder has moved on, so the page is ready when scrolled
        // back to.
        bitmapCache.put(pageIndex, bitmap)

        // 验证 ViewHolder 仍绑定同一位置（防止滚动导致的错位）
        if (holder.adapterPosition == position) {
            holder.binding.ivThumbnail.setImageBitmap(bitmap)
        }
    }
}
