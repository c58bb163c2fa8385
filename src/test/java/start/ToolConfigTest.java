/*
 * Loads the tool configuration through ToolConfigLoader with a plain Application, so the app's own
 * Application class is not created. The test then walks categories, sections and tools and checks
 * that every resolved resource id is nonzero, every section has tools, every tool's category
 * matches the category that holds it, and no tool has a description resource. It also pins the
 * category order, the first category's tab name and the first tool's id.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import model.ToolCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import toolconfig.ToolCategoryConfig;
import toolconfig.ToolConfigLoader;
import toolconfig.ToolItemConfig;
import toolconfig.ToolSectionConfig;

/** The tool categories and cards that assets/tool_config.json gives the home and the format hubs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolConfigTest {

    @Test
    public void everyCategoryAndToolResolvesItsNamesAndIcons() {
        Context context = RuntimeEnvironment.getApplication();
        List<ToolCategoryConfig> categories = ToolConfigLoader.loadCategories(context);
        List<ToolCategory> seen = new ArrayList<>();
        for (ToolCategoryConfig category : categories) {
            seen.add(category.category);
            // Zero is never a valid Android resource id, so it means a name resolved to no
            // resource.
            assertNotEquals(0, category.tabNameRes);
            assertNotEquals(0, category.moduleIconRes);
            assertNotEquals(0, category.bgColorRes);
            for (ToolSectionConfig section : category.sections) {
                assertNotEquals(0, section.titleRes);
                assertTrue(section.tools.size() > 0);
                for (ToolItemConfig tool : section.tools) {
                    // toolId is the assertion message, so a failure names the tool whose title did
                    // not resolve.
                    assertNotEquals(tool.toolId, 0, tool.titleRes);
                    assertEquals(category.category, tool.category);
                    assertEquals(0, tool.descRes);
                }
            }
        }
        // The comparison covers the exact list, so a missing, extra or reordered category fails.
        assertEquals(List.of(ToolCategory.AUDIO, ToolCategory.DOCUMENT, ToolCategory.GIF, ToolCategory.IMAGE, ToolCategory.VIDEO), seen);
        assertEquals("音频转换", context.getString(categories.get(0).tabNameRes));
        assertEquals("audio_format_convert", categories.get(0).sections.get(0).tools.get(0).toolId);
    }
}
