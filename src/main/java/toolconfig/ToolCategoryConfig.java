/*
 * Holds one tool category: its ToolCategory, four resource ids (tab name, module icon, color and
 * background color) and its list of sections. equals, hashCode and toString all cover these six
 * fields. ToolConfigLoader builds one per JSON category.
 */
package toolconfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.ToolCategory;

import app.util.StringUtils;

public final class ToolCategoryConfig {
	public final ToolCategory category;
	public final int tabNameRes;
	public final int moduleIconRes;
	public final int colorRes;
	public final int bgColorRes;
	/**
	 * Keeps the ArrayList given to the constructor without copying it.
	 */
	public final List<ToolSectionConfig> sections;

	/**
	 * Only category is checked for null; hashCode dereferences sections, so callers pass a
	 * non-null list, as the loader does.
	 */
	public ToolCategoryConfig(ToolCategory category, int tabNameRes, int moduleIconRes, int colorRes, int bgColorRes, ArrayList sections) {
		Intrinsics.checkNotNullParameter(category, "category");
		this.category = category;
		this.tabNameRes = tabNameRes;
		this.moduleIconRes = moduleIconRes;
		this.colorRes = colorRes;
		this.bgColorRes = bgColorRes;
		this.sections = sections;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ToolCategoryConfig)) {
			return false;
		}
		ToolCategoryConfig toolCategoryConfig = (ToolCategoryConfig) obj;
		// Enum constants are compared by reference. sections uses list equality, so two configs
		// match only if every section is equal in the same order.
		if (this.category != toolCategoryConfig.category) {
			return false;
		}
		if (this.tabNameRes != toolCategoryConfig.tabNameRes) {
			return false;
		}
		if (this.moduleIconRes != toolCategoryConfig.moduleIconRes) {
			return false;
		}
		if (this.colorRes != toolCategoryConfig.colorRes) {
			return false;
		}
		if (this.bgColorRes != toolCategoryConfig.bgColorRes) {
			return false;
		}
		if (!Intrinsics.areEqual(this.sections, toolCategoryConfig.sections)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Starts from category's hash times 31 and folds in tabNameRes, moduleIconRes, colorRes
		// and bgColorRes through nested StringUtils.mixHash calls, then adds the sections hash.
		// These are the same fields equals compares.
		return this.sections.hashCode() + StringUtils.mixHash(this.bgColorRes, StringUtils.mixHash(this.colorRes, StringUtils.mixHash(this.moduleIconRes, StringUtils.mixHash(this.tabNameRes, this.category.hashCode() * 31, 31), 31), 31), 31);
	}

	@Override
	public final String toString() {
		ToolCategory toolCategory = this.category;
		int tabNameRes = this.tabNameRes;
		int moduleIconRes = this.moduleIconRes;
		int colorRes = this.colorRes;
		int bgColorRes = this.bgColorRes;
		List<ToolSectionConfig> list = this.sections;
		// The printed prefix is CategoryConfig, not the class name.
		StringBuilder sb2 = new StringBuilder("CategoryConfig(category=");
		sb2.append(toolCategory);
		sb2.append(", tabNameRes=");
		sb2.append(tabNameRes);
		sb2.append(", moduleIconRes=");
		sb2.append(moduleIconRes);
		sb2.append(", colorRes=");
		sb2.append(colorRes);
		sb2.append(", bgColorRes=");
		sb2.append(bgColorRes);
		sb2.append(", sections=");
		sb2.append(list);
		sb2.append(")");
		return sb2.toString();
	}
}
