package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLENode

enum class NodeChangeType {
    CHANGE_TYPE_ADD, CHANGE_TYPE_UPDATE, CHANGE_TYPE_DELETE
}

/**
 * One difference between two node lists: the old node and the new one (the same node for ADD and
 * DELETE).
 */
class NodeChangeInfo<T : NLENode>(val changeType: NodeChangeType, val oriNode: T, val newNode: T)
