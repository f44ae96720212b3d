package com.dalrivio.vebase.listener;

/**
 * Query callbacks of a rich text field: the text typed after "@" or "#" with its range, and the end
 * of any such query.
 */
public interface OnEditTextUtilJumpListener {
    void notifyAtReal(String content, int start, int end);

    void notifyTopicReal(String content, int start, int end);

    void notifyNotText();
}
