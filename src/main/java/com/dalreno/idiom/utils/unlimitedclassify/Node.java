package com.dalreno.idiom.utils.unlimitedclassify;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点
 *
 * @param <T> 节点值的类型
 */
public class Node<T> {

    /** 当前节点的ID */
    private long id;
    /** 父节点的ID */
    private long pid;
    /** 当前节点的值 */
    private T label;
    /** 父节点，根节点为null */
    private Node<T> parent;
    /** 子节点 */
    private List<Node<T>> children = new ArrayList<>();
    /** 是否展开 */
    private boolean isExpand;

    public Node(long id, long pid, T label) {
        this.id = id;
        this.pid = pid;
        this.label = label;
    }

    public long getNodeId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public T getLabel() {
        return label;
    }

    /**
     * The live list of children, never null; callers add to it directly.
     */
    public List<Node<T>> getChildren() {
        return children;
    }

    public Node<T> getParent() {
        return parent;
    }

    public void setParent(Node<T> parent) {
        this.parent = parent;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    /**
     * 是否为叶子节点（没有子节点）
     */
    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 是否为根节点（没有父节点）
     */
    public boolean isRoot() {
        // Root means no parent link was set, not pid 0: in TreeHelper a node whose pid matches no
        // other id stays a root.
        return parent == null;
    }

    /**
     * A root counts as expanded; otherwise the parent and every ancestor above it must be expanded.
     */
    public boolean isParentExpand() {
        if (parent == null) {
            return true;
        }
        // Walks up one parent per call, so the parent chain must end at a root or this never
        // returns.
        return parent.isExpand() && parent.isParentExpand();
    }
}
