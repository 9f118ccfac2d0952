package com.galdenia.android.customerApp.common.libs.awesome_dialog.interfaces;

/** What a dialog button runs. */
public interface Closure {
    void exec();
}
