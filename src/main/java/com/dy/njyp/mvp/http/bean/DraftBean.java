/*
 * Stores a draft's content, videourl, cover, totalDuration and time, all as text. It also holds a
 * list of InsertModel and two flags, editingmode and ischeckbox. Being Serializable, it can go
 * through Java serialization, which succeeds only if the list and each InsertModel inside it are
 * serializable too.
 */
package com.dy.njyp.mvp.http.bean;

import com.dalrivio.vebase.model.InsertModel;

import java.io.Serializable;
import java.util.List;

public class DraftBean implements Serializable {

    private String content;
    private String videourl;
    private String cover;
    /**
     * Text, so any duration arithmetic needs parsing.
     */
    private String totalDuration;
    private String time;
    private List<InsertModel> mInsertModels;
    private boolean editingmode;
    private boolean ischeckbox;

    /**
     * Sets six fields; editingmode and ischeckbox start false until their setters run.
     */
    public DraftBean(String content, String videourl, String cover, String totalDuration, String time, List<InsertModel> mInsertModels) {
        this.content = content;
        this.videourl = videourl;
        this.cover = cover;
        this.totalDuration = totalDuration;
        this.time = time;
        // Keeps the caller's list itself, not a copy, so later changes to that list show in the
        // draft.
        this.mInsertModels = mInsertModels;
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getVideourl() { return videourl; }
    public void setVideourl(String videourl) { this.videourl = videourl; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getTotalDuration() { return totalDuration; }
    public void setTotalDuration(String totalDuration) { this.totalDuration = totalDuration; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public List<InsertModel> getmInsertModels() { return mInsertModels; }
    public void setmInsertModels(List<InsertModel> mInsertModels) { this.mInsertModels = mInsertModels; }
    public boolean isEditingmode() { return editingmode; }
    public void setEditingmode(boolean editingmode) { this.editingmode = editingmode; }
    public boolean isIscheckbox() { return ischeckbox; }
    public void setIscheckbox(boolean ischeckbox) { this.ischeckbox = ischeckbox; }
}
