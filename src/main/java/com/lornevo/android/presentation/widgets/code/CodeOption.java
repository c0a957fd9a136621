/*
 * Receives the code typed into a CodeFragment and keeps the last value for getText; the fragment
 * passes a weak reference to itself through onAttach.
 */
package com.lornevo.android.presentation.widgets.code;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * Holds the latest code text and a weak reference to the attached fragment.
 */
public final class CodeOption implements CodeFragment.CodeListener {
    /**
     * Starts as an empty string until the first onCodeChanged.
     */
    private String text = "";

    public String getText() {
        return this.text;
    }

    @Override
    public void onCodeChanged(String text) {
        // A null argument throws before the field is touched, so getText never returns null.
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        this.text = text;
    }

    /**
     * Held weakly, so this binding does not keep the fragment alive. It is null until onAttach
     * runs.
     */
    private WeakReference<CodeFragment> fragmentRef;

    @Override
    public void onAttach(WeakReference<CodeFragment> fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    /**
     * Null until onAttach; the reference inside can also clear once the fragment is collected.
     */
    public WeakReference<CodeFragment> getFragmentRef() {
        return this.fragmentRef;
    }

}
