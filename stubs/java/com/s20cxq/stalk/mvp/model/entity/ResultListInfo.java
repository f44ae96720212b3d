/* Stand-in for ResultListInfo of another app (com.s20cxq.stalk), an outside class no registry serves. */
package com.s20cxq.stalk.mvp.model.entity;

import java.util.List;

public class ResultListInfo<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
