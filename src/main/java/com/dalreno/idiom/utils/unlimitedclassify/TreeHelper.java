package com.dalreno.idiom.utils.unlimitedclassify;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 树结构的工具类：把数据模型转换成节点，并过滤出可见节点
 */
public class TreeHelper {

    /**
     * 把数据模型转换成按树排列的节点：每个根节点（按数据顺序）后面深度优先跟着它的子孙节点
     *
     * @param dataSet       数据模型
     * @param defaultExpand 节点默认是否展开
     */
    public static <T> List<Node<T>> convertDataSetToNodes(List<Data<T>> dataSet, boolean defaultExpand)
            throws IllegalAccessException {
        List<Node<T>> nodes = new ArrayList<>();
        for (Data<T> data : dataSet) {
            nodes.add(convertDataToNode(data, defaultExpand));
        }
        // a.pid == b.id makes b the parent of a. The outer loop runs over a, so children keep the
        // dataset order.
        for (Node<T> a : nodes) {
            // Every pair is compared, n² checks for n nodes. When several nodes share an id, each
            // of them becomes a parent of a node with that pid.
            for (Node<T> b : nodes) {
                // a != b keeps a node whose pid equals its own id from parenting itself; it stays
                // a root.
                if (a != b && a.getPid() == b.getNodeId()) {
                    a.setParent(b);
                    b.getChildren().add(a);
                }
            }
        }
        List<Node<T>> result = new ArrayList<>();
        for (Node<T> node : nodes) {
            // Nodes in a parent cycle have no root above them and are left out of the result; a
            // node with two parents is listed under each.
            if (node.isRoot()) {
                addNodeAndDescendants(result, node);
            }
        }
        return result;
    }

    /**
     * 过滤出可见节点（根节点，或者所有祖先节点都展开的节点），顺序不变
     */
    public static <T> List<Node<T>> filterVisibleNodes(List<Node<T>> nodes) {
        List<Node<T>> result = new ArrayList<>();
        for (Node<T> node : nodes) {
            // isParentExpand is true for a root.
            if (node.isParentExpand()) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * Reads the annotated fields by reflection, walking up the class chain so a subclass of Data
     * still finds the fields declared in Data.
     */
    @SuppressWarnings("unchecked")
    private static <T> Node<T> convertDataToNode(Data<T> data, boolean defaultExpand)
            throws IllegalAccessException {
        // Without the matching annotation id and pid stay 0 and label stays null.
        long id = 0;
        long pid = 0;
        T label = null;
        // Subclass fields are read first, so an annotated field in a superclass overwrites one
        // found below it.
        for (Class<?> clazz = data.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (field.getAnnotation(TreeNodeId.class) != null) {
                    field.setAccessible(true);
                    // getLong needs a primitive field that widens to long; a boxed Long or a
                    // non-numeric field throws IllegalArgumentException.
                    id = field.getLong(data);
                } else if (field.getAnnotation(TreeNodePid.class) != null) {
                    field.setAccessible(true);
                    pid = field.getLong(data);
                } else if (field.getAnnotation(TreeNodeLabel.class) != null) {
                    field.setAccessible(true);
                    label = (T) field.get(data);
                }
            }
        }
        Node<T> node = new Node<>(id, pid, label);
        node.setIsExpand(defaultExpand);
        return node;
    }

    static <T> void addNodeAndDescendants(List<Node<T>> result, Node<T> node) {
        result.add(node);
        for (Node<T> child : node.getChildren()) {
            // Recursion depth equals tree depth.
            addNodeAndDescendants(result, child);
        }
    }
}
