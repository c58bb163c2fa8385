/*
 * Nested data classes describe a three-level tool tree: the root lists categories, each category
 * lists sections, and each section lists tools.
 */
package com.ralvonia.formatfactory.config

/**
 * 工具配置加载器
 */
class ToolConfigLoader {

    data class JsonRoot(val categories: List<JsonCategory>)

    data class JsonCategory(
        val category: String,
        val tabNameRes: String,
        val moduleIconRes: String,
        val colorRes: String,
        val bgColorRes: String,
        val sections: List<JsonSection>
    )

    data class JsonSection(
        val titleRes: String,
        val subtitleRes: String,
        val tools: List<JsonTool>
    )

    /**
     * Only isAi, tag and descRes have defaults, so a tool built without them gets false, null and
     * null.
     */
    data class JsonTool(
        val id: String,
        val titleRes: String,
        val iconRes: String,
        val isAi: Boolean = false,
        val tag: String? = null,
        val descRes: String? = null
    )
}
