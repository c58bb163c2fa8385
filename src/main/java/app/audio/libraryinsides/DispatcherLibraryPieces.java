/*
 * Case bodies for four listener dispatchers, grouped by dispatcher: click kinds 12 to 15, a text
 * watcher kind, focus handling for two delegates, and a chip's checked-change handling. Each case
 * casts target, or the view, to the type it works on, then ends by returning or throwing, so cases
 * never fall through.
 */
package app.audio.libraryinsides;

/**
 * Cases that R8 merged into audio's dispatchers from Material's own insides (MaterialDatePicker and
 * TextInputLayout's end-icon, dropdown and counter delegates, reached through their private fields).
 * They compile against no served library and nothing in the app creates these kinds, so they stay
 * out of the build (build/left-out.txt). Moved here unchanged.
 */
final class DispatcherLibraryPieces {
    // DispatchingClickListener kinds 12-15 (MaterialDatePicker, end-icon clear/custom/password-toggle delegates of TextInputLayout)
                case 12:
                    {
                        m_2 picker = (m_2) this.target;
                        picker.Q();
                        throw null;
                    }
                case 13:
                    {
                        // clear() edits the existing Editable, so watchers attached to it see the
                        // change like any other edit.
                        ClearIconHandler handler = (ClearIconHandler) this.target;
                        EditText editText = handler.editText;
                        // When editText is null the click does nothing, and the icon state is not
                        // refreshed either.
                        if (editText != null) {
                            Editable text = editText.getText();
                            // getText may return null. In that case clearing is skipped, but the
                            // icon state is still refreshed.
                            if (text != null) {
                                text.clear();
                            }
                            handler.refreshIconState();
                        }
                        return;
                    }
                /**
                 * The click is handed to the handler's onIconClick with no checks of its own.
                 */
                case 14:
                    ((EndIconHandler) this.target).onIconClick();
                    return;
                /**
                 * Only a non-null editText is toggled. Without one, the click returns without
                 * refreshing the icon.
                 */
                case 15:
                    {
                        PasswordToggleHandler handler = (PasswordToggleHandler) this.target;
                        EditText editText = handler.editText;
                        if (editText != null) {
                            // Switch between masked and plain text while keeping the cursor position.
                            int selectionEnd = editText.getSelectionEnd();
                            // A PasswordTransformationMethod means the text is masked now, so the
                            // method is removed. Any other method, including none, is replaced with
                            // the mask.
                            if (handler.editText != null
                                    && handler.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                                handler.editText.setTransformationMethod(null);
                            } else {
                                handler.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            }
                            // getSelectionEnd returns -1 when there is no cursor, so the selection is
                            // not restored in that case.
                            if (selectionEnd >= 0) {
                                handler.editText.setSelection(selectionEnd);
                            }
                            // Refreshed after the toggle so the icon matches the new masked or plain
                            // state.
                            handler.refreshIconState();
                        }
                        return;
                    }

    // MultiTextWatcher kind 14 (TextInputLayout's own counter/placeholder watcher)
                case 14: {
                    // The first call always runs. The next two run only when the fields k and s_2
                    // are set at the moment the text changes.
                    TextInputLayout textInputLayout = (TextInputLayout) this.target;
                    textInputLayout.t(!textInputLayout.p2, false);
                    if (textInputLayout.k) {
                        textInputLayout.m(p);
                    }
                    if (textInputLayout.s_2) {
                        textInputLayout.u(p);
                    }
                    return;
                }

    // FocusChangeHandler kind 2 and default (TextInputLayout end-icon and dropdown delegates)
                case 2:
                    // Runs on both gaining and losing focus, because hasFocus is not consulted.
                    c_2 textDelegate = (c_2) this.target;
                    /**
                     * The value from u() is passed straight to t(), so this case adds no logic of
                     * its own.
                     */
                    textDelegate.t(textDelegate.u());
                    return;
                default:
                    i_2 dropdownDelegate = (i_2) this.target;
                    // l is written before q() runs. Losing focus also calls t(false) and sets m to
                    // false.
                    dropdownDelegate.l = hasFocus;
                    dropdownDelegate.q();
                    if (hasFocus) {
                        return;
                    }
                    dropdownDelegate.t(false);
                    dropdownDelegate.m = false;
                    return;

    // CheckedChangeHandler default (a Chip's own checked listener: its CheckableGroup through Chip's private fields)
                default: {
                    // The view is the Chip itself, so the chip's own fields decide which group is
                    // notified, not the button argument.
                    Chip chip = (Chip) view;
                    f6.g_2 internalListener = chip.j;
                    if (internalListener != null) {
                        f6.a_2 checkableGroup = (f6.a_2) ((v2.q_2) internalListener).b;
                        // Checking calls a(chip) and unchecking calls f(chip, e). The group's e()
                        // runs only when the chosen call returns true.
                        if (isChecked ? checkableGroup.a(chip) : checkableGroup.f(chip, checkableGroup.e)) {
                            checkableGroup.e();
                        }
                    }
                    // The listener in chip.i is called after the group work, with the original
                    // button and checked value.
                    CompoundButton.OnCheckedChangeListener listener = chip.i;
                    if (listener != null) {
                        listener.onCheckedChanged(button, isChecked);
                    }
                    return;
                }
}
