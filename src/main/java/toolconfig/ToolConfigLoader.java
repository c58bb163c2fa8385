/*
 * Reads the tool_config.json asset as UTF-8 and parses it with Gson into JsonRoot. It then turns
 * each category, section and tool into the matching config class, so the result nests categories
 * over sections over tools in JSON order. Resource names from the JSON are swapped for resource
 * ids found in the app's own package. Any Throwable raised while loading, including checked ones,
 * passes out unchanged through sneakyThrow.
 */
package toolconfig;


import android.content.Context;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import model.ToolCategory;

public abstract class ToolConfigLoader {
	/**
	 * Gson instances are thread-safe, so one static instance serves every call.
	 */
	public static final Gson gson = new Gson();

	public static ArrayList loadCategories(Context context) {
		try {
			Intrinsics.checkNotNullParameter(context, "context");
			InputStream open = context.getAssets().open("tool_config.json");
			Intrinsics.checkNotNullExpressionValue(open, "open(...)");
			InputStreamReader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
			// An InputStreamReader is never a BufferedReader, so this branch always wraps it in a
			// new buffer of 8192 chars.
			BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
			String text;
			// The reader is closed on both paths. On failure, closeFinally receives the thrown
			// error; on success, it receives null.
			try {
				text = TextStreamsKt.readText(bufferedReader);
			} catch (Throwable th) {
				try {
					throw th;
				} catch (Throwable th2) {
					CloseableKt.closeFinally(bufferedReader, th);
					throw th2;
				}
			}
			CloseableKt.closeFinally(bufferedReader, null);
			Iterable categories = gson.fromJson(text, com.ralvonia.formatfactory.config.ToolConfigLoader.JsonRoot.class).getCategories();
			// All lookups use the application context and its package name, so names resolve
			// against the app's own resources.
			Context applicationContext = context.getApplicationContext();
			String packageName = applicationContext.getPackageName();
			Iterable iterable = categories;
			// collectionSizeOrDefault presizes the list to the source's size, or to 10 when the
			// Iterable is not a Collection.
			ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
			for (Object obj : iterable) {
				com.ralvonia.formatfactory.config.ToolConfigLoader.JsonCategory jsonCategory = (com.ralvonia.formatfactory.config.ToolConfigLoader.JsonCategory) obj;
				// valueOf throws IllegalArgumentException when the category string matches no
				// ToolCategory constant, which aborts the whole load.
				ToolCategory valueOf = ToolCategory.valueOf(jsonCategory.getCategory());
				String tabNameRes = jsonCategory.getTabNameRes();
				Intrinsics.checkNotNull(packageName);
				int tabNameResId = getStringId(applicationContext, tabNameRes, packageName);
				String moduleIconRes = jsonCategory.getModuleIconRes();
				// getIdentifier returns 0 when no resource has that name and type, so a wrong name
				// gives id 0 rather than an error.
				int identifier = applicationContext.getResources().getIdentifier(moduleIconRes, "drawable", packageName);
				String colorRes = jsonCategory.getColorRes();
				int identifier2 = applicationContext.getResources().getIdentifier(colorRes, "color", packageName);
				String bgColorRes = jsonCategory.getBgColorRes();
				int identifier3 = applicationContext.getResources().getIdentifier(bgColorRes, "color", packageName);
				Iterable iterable2 = jsonCategory.getSections();
				ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
				for (Object obj2 : iterable2) {
					com.ralvonia.formatfactory.config.ToolConfigLoader.JsonSection jsonSection = (com.ralvonia.formatfactory.config.ToolConfigLoader.JsonSection) obj2;
					int titleResId = getStringId(applicationContext, jsonSection.getTitleRes(), packageName);
					int subtitleResId = getStringId(applicationContext, jsonSection.getSubtitleRes(), packageName);
					Iterable iterable3 = jsonSection.getTools();
					ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable3, 10));
					for (Object obj3 : iterable3) {
						com.ralvonia.formatfactory.config.ToolConfigLoader.JsonTool jsonTool = (com.ralvonia.formatfactory.config.ToolConfigLoader.JsonTool) obj3;
						String toolId = jsonTool.getId();
						int toolTitleResId = getStringId(applicationContext, jsonTool.getTitleRes(), packageName);
						String iconRes = jsonTool.getIconRes();
						// A missing description name gives descRes 0, the same value a failed
						// lookup gives. Each tool also records its category's enum value.
						arrayList5.add(new toolconfig.ToolItemConfig(toolId, toolTitleResId, applicationContext.getResources().getIdentifier(iconRes, "drawable", packageName), jsonTool.isAi(), valueOf, jsonTool.getTag(), jsonTool.getDescRes() != null ? getStringId(applicationContext, jsonTool.getDescRes(), packageName) : 0));
					}
					arrayList3.add(new toolconfig.ToolSectionConfig(titleResId, subtitleResId, arrayList5));
				}
				arrayList.add(new toolconfig.ToolCategoryConfig(valueOf, tabNameResId, identifier, identifier2, identifier3, arrayList3));
			}
			return arrayList;
		} catch (Throwable th) {
			// Checked exceptions, such as an IOException from opening the asset, are rethrown as
			// they are. The returned value is never used, because sneakyThrow always throws.
			throw sneakyThrow(th);
		}
	}

	/**
	 * Returns the id of the string resource named str in package str2, or 0 if there is none.
	 */
	public static int getStringId(Context context, String str, String str2) {
		return context.getResources().getIdentifier(str, "string", str2);
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original Throwable is thrown unchanged. At
		// the call site T is inferred as RuntimeException, so no throws clause is needed.
		throw (T) thrown;
	}
}
