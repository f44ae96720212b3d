/* Stand-in for the native library libNLEEditorJni, which can't be had: System.loadLibrary("NLEEditorJni") loads this empty library; the model and its JNI glue are Java (stubs/java/com/bytedance/ies/nle/editor_jni). */
int nle_stub_loaded(void) { return 1; }
