/*
 * Holds one section of a category: its title and subtitle string resource ids and its ordered list
 * of tools. equals, hashCode and toString cover all three fields.
 */
package toolconfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util.StringUtils;

public final class ToolSectionConfig {
	public final int titleRes;
	public final int subtitleRes;
	/**
	 * Keeps the ArrayList given to the constructor without copying it; hashCode needs it to be
	 * non-null.
	 */
	public final List<ToolItemConfig> tools;

	public ToolSectionConfig(int titleRes, int subtitleRes, ArrayList tools) {
		this.titleRes = titleRes;
		this.subtitleRes = subtitleRes;
		this.tools = tools;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ToolSectionConfig)) {
			return false;
		}
		ToolSectionConfig toolSectionConfig = (ToolSectionConfig) obj;
		if (this.titleRes != toolSectionConfig.titleRes) {
			return false;
		}
		if (this.subtitleRes != toolSectionConfig.subtitleRes) {
			return false;
		}
		// The tools must be equal element by element, in the same order.
		if (!Intrinsics.areEqual(this.tools, toolSectionConfig.tools)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Starts from titleRes's hash times 31, mixes in subtitleRes through StringUtils.mixHash,
		// then adds the tools hash.
		return this.tools.hashCode() + StringUtils.mixHash(this.subtitleRes, Integer.hashCode(this.titleRes) * 31, 31);
	}

	@Override
	public final String toString() {
		int titleRes = this.titleRes;
		int subtitleRes = this.subtitleRes;
		List<ToolItemConfig> list = this.tools;
		StringBuilder sb2 = new StringBuilder("SectionConfig(titleRes=");
		sb2.append(titleRes);
		sb2.append(", subtitleRes=");
		sb2.append(subtitleRes);
		sb2.append(", tools=");
		sb2.append(list);
		sb2.append(")");
		return sb2.toString();
	}
}
