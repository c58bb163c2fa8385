/*
 * Runs the four PDF text-showing operators, chosen by operatorKind: 0 is Tj, 1 is TJ, 2 is ' and
 * any other value is ". b() returns the operator name, and c() applies it to the operand list. The
 * ' and " cases do not draw text themselves. They send other operators back through this.a_3.h: '
 * becomes T* then Tj, and " becomes Tw, Tc, then '.
 */
package pdf.operators;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import k9.n_2;

import s8.c_2;
import s8.d_2;

import x8.a_2;
import x8.b_2;
import x8.l_2;
import x8.r_2;

public final class ShowTextOperator extends d_2 {
	public final int operatorKind;

	public ShowTextOperator(int operatorKind) {
		this.operatorKind = operatorKind;
	}

	@Override
	public final String b() {
		switch (this.operatorKind) {
			case 0:
				return "Tj";
			case 1:
				return "TJ";
			case 2:
				return "'";
			default:
				return "\"";
		}
	}

	@Override
	public final void c(c_2 operatorContext, List list) throws IOException {
		b_2 operand;
		switch (this.operatorKind) {
			case 0:
				if (!list.isEmpty()) {
					b_2 first = (b_2) list.get(0);
					// Text is shown only when the first operand is an r_2 and this.a_3.b is
					// non-null; any further operands are ignored.
					if (first instanceof r_2 && this.a_3.b != null) {
						this.a_3.s(((r_2) first).b);
					}
				}
				return;
			case 1:
				if (!list.isEmpty()) {
					b_2 operand2 = (b_2) list.get(0);
					if (operand2 instanceof a_2 && this.a_3.b != null) {
						t9.d_2 textState = this.a_3.g().i;
						float fontSize = textState.f;
						float horizontalScaling = textState.c / 100.0f;
						n_2 font = textState.e;
						boolean vertical = font != null ? font.y() : false;
						for (b_2 operand3 : (Iterable<b_2>) operand2) {
							boolean isNumber = operand3 instanceof l_2;
							if (isNumber) {
								// A positive number in a TJ array moves the next glyph back, hence
								// the negation; the value is in thousandths of the font size. For
								// example, -250 at font size 12 gives 3.0; with scaling 100 that
								// becomes tx 3 and ty 0, while a vertical font keeps ty 3.
								float adjustment = -((l_2) operand3).d0();
								float ty = (adjustment / 1000.0f) * fontSize;
								float tx = 0.0f;
								if (!vertical) {
									tx = ty * horizontalScaling;
									ty = 0.0f;
								}
								// Shift the text matrix by the glyph adjustment
								ca.b_2 textMatrix = this.a_3.b;
								ca.b_2.i(tx, ty).l(textMatrix, textMatrix);
							} else if (operand3 instanceof r_2) {
								this.a_3.s(((r_2) operand3).b);
							} else {
								if (operand3 instanceof a_2) {
									operand = operand3;
									// Bad entries are logged and skipped, so the loop still
									// handles the rest of the array.
									Log.e("PdfBox-Android", "Nested arrays are not allowed in an array for TJ operation: " + operand);
								} else {
									operand = operand3;
									StringBuilder sb2 = new StringBuilder("Unknown type ");
									sb2.append(operand.getClass().getSimpleName());
									sb2.append(" in array for TJ operation: ");
									sb2.append(operand);
									Log.e("PdfBox-Android", sb2.toString());
								}
							}
						}
					}
				}
				return;
			case 2:
				this.a_3.h(c_2.a("T*"), null);
				this.a_3.h(c_2.a("Tj"), list);
				return;
			default:
				int size = list.size();
				// The " operator takes word spacing, character spacing, then the string, so fewer
				// than three operands throws s8.b_2; extra ones are ignored.
				if (size < 3) {
					throw new s8.b_2(operatorContext, list);
				}
				this.a_3.h(c_2.a("Tw"), list.subList(0, 1));
				this.a_3.h(c_2.a("Tc"), list.subList(1, 2));
				this.a_3.h(c_2.a("'"), list.subList(2, 3));
				return;
		}
	}
}
