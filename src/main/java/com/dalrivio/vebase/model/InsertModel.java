package com.dalrivio.vebase.model;

import java.io.Serializable;

/**
 * A mention or topic tag inside rich text: its rule ("@" or "#"), the text shown, the colour of
 * that text, the id it stands for and its type (insert_type_at or insert_type_topic).
 */
public class InsertModel implements Serializable {
    private String insertRule;
    private String insertContent;
    private String insertColor;
    private String insertId;
    private String insertType;

    public InsertModel(String insertRule, String insertContent, String insertColor, String insertId, String insertType) {
        this.insertRule = insertRule;
        this.insertContent = insertContent;
        this.insertColor = insertColor;
        this.insertId = insertId;
        this.insertType = insertType;
    }

    public String getInsertRule() {
        return insertRule;
    }

    public String getInsertContent() {
        return insertContent;
    }

    public void setInsertContent(String insertContent) {
        this.insertContent = insertContent;
    }

    public String getInsertColor() {
        return insertColor;
    }

    public String getInsertId() {
        return insertId;
    }

    public String getInsertType() {
        return insertType;
    }
}
