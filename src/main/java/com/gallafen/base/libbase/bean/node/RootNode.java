/*
 * Group node for a node-tree adapter. It holds a child list and a title, which the constructor
 * sets, plus a position and select/edit flags. getChildNode hands the adapter the same list object
 * that the constructor stored.
 */
package com.gallafen.base.libbase.bean.node;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * Group node of the file lists: a date title over its DeviceEntry children.
 */
public class RootNode extends BaseNode {
    public List<BaseNode> childNode;
    public String title;
    public int currentPostion;
    /**
     * isSelect and isEdit start false and have no setters; callers write the fields directly.
     */
    public boolean isSelect;
    public boolean isEdit;

    public RootNode(List<BaseNode> childNode, String title, int currentPostion) {
        this.childNode = childNode;
        this.title = title;
        this.currentPostion = currentPostion;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returns the stored list itself rather than a copy, so changes made through it are seen
        // by the node and the adapter.
        return childNode;
    }

    public String getTitle() {
        return title;
    }
}
