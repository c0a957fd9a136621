/*
 * Stores an input's option, hint and last reported text for an InputFragment, which reports edits
 * through onTextChanged and registers itself through onAttach. The fragment is held only weakly,
 * so this model never keeps it alive. setHint pushes a new hint to the fragment while it is still
 * reachable; otherwise the hint is only stored and returned later by getHint.
 */
package com.lornevo.android.presentation.login.option;

import com.lornevo.android.presentation.widgets.input.InputFragment;

import java.lang.ref.WeakReference;

/**
 * The model of one InputFragment: which kind of input it is, its hint, the text last reported and
 * a weak reference to the attached fragment, null until it attaches.
 */
public final class OptionInput implements InputFragment.InputPresenter {
    private final int option;
    private String hint;
    /**
     * Starts empty, so getText returns "" before any edit is reported.
     */
    private String text = "";
    private WeakReference<InputFragment> inputRef;

    public OptionInput(int option, String hint) {
        this.option = option;
        this.hint = hint;
    }

    @Override
    public int getOption() {
        return this.option;
    }

    @Override
    public String getHint() {
        return this.hint;
    }

    /**
     * Also shown at once by an attached fragment.
     */
    public void setHint(String hint) {
        this.hint = hint;
        InputFragment fragment = this.inputRef != null ? this.inputRef.get() : null;
        if (fragment != null) {
            fragment.setHint(hint);
        }
    }

    public String getText() {
        return this.text;
    }

    @Override
    public void onTextChanged(String text) {
        this.text = text;
    }

    public WeakReference<InputFragment> getInputRef() {
        return this.inputRef;
    }

    @Override
    public void onAttach(WeakReference<InputFragment> fragment) {
        this.inputRef = fragment;
    }
}
