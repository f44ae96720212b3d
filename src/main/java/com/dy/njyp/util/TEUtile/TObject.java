/*
 * Plain mutable holder for one inserted topic or mention; its fields start null, and nothing
 * checks the rule value.
 */
package com.dy.njyp.util.TEUtile;

/**
 * 输入框里的一个话题或 @：规则（"#" 或 "@"）、文字、对应的 id
 */
public class TObject {
    private String objectRule;
    private String objectText;
    private String id;

    public String getObjectRule() {
        return objectRule;
    }

    public void setObjectRule(String objectRule) {
        this.objectRule = objectRule;
    }

    public String getObjectText() {
        return objectText;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
