/*
 * Holds one tree node's id, parent id and label. The three fields carry runtime-retained
 * annotations, so reflection-based code can find each field by its role rather than by its name.
 * Values are stored as given, with no check linking the id to the parent id.
 */
package com.dalreno.idiom.utils.unlimitedclassify;

/**
 * 树结构的数据模型，各个字段用注解标明用途
 */
public class Data<T> {

    /** 当前节点的ID */
    @TreeNodeId
    private long nodeId;
    /** 父节点的ID */
    @TreeNodePid
    private long nodePid;
    /** 当前节点的值 */
    @TreeNodeLabel
    private T mNodeLabel;

    public Data(long nodeId, long nodePid, T nodeLabel) {
        this.nodeId = nodeId;
        this.nodePid = nodePid;
        this.mNodeLabel = nodeLabel;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public long getNodePid() {
        return nodePid;
    }

    public void setNodePid(long pId) {
        this.nodePid = pId;
    }

    public T getNodeLabel() {
        return mNodeLabel;
    }

    public void setNodeLabel(T label) {
        this.mNodeLabel = label;
    }
}
