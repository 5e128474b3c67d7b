package com.dalreno.idiom.utils.unlimitedclassify;

import android.content.Context;

import com.dalreno.idiom.utils.abslistview.CommonAdapter;
import com.dalreno.idiom.utils.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 无限分类的Adapter
 */
public abstract class UnlimitedClassifyAdapter<T> extends CommonAdapter<Node<T>> {

    public UnlimitedClassifyAdapter(Context context, List<Node<T>> dataSet, CommonAdapter.CommonSupport<Node<T>> commonSupport) {
        super(context, dataSet, commonSupport);
    }


    /**
     * Each subclass binds one tree row here.
     */
    @Override
    public abstract void convert(ViewHolder viewHolder, Node<T> t);

    /**
     * 展开或者收缩，更新并且刷新适配器
     * @param allData 全部数据
     * @param data 显示数据
     * @param position 数据位置
     */
    public void expandOrCollapse(List<Node<T>> allData, List<Node<T>> data, int position) {
        // position indexes the visible list data, not allData.
        Node<T> node = data.get(position);
        if(node != null) {
            // A leaf has no children to show or hide.
            if(node.isLeaf()) {
                return;
            }
            node.setIsExpand(!node.isExpand());
            // data is rebuilt from allData, so allData must hold every node in tree order.
            data.clear();
            data.addAll(TreeHelper.filterVisibleNodes(allData));
            notifyDataSetChanged();
        }
    }

    /**
     * 为data添加一个额外的节点
     * @param allData 全部数据
     * @param data 显示数据
     * @param position 添加位置
     * @param nodeId id
     * @param label 数据
     */
    public void addExtraNode(List<Node<T>> allData, List<Node<T>> data, int position, int nodeId, T label){
        Node<T> parent = data.get(position);
        Node<T> child = new Node<>(nodeId, parent.getNodeId(), label);
        child.setParent(parent);
        List<Node<T>> children = parent.getChildren();
        children.add(child);
        // Children are kept in ascending nodeId order, so a new child takes its place by id.
        Collections.sort(children, new Comparator<Node<T>>() {
            @Override
            public int compare(Node<T> o1, Node<T> o2) {
                if(o1.getNodeId() > o2.getNodeId()) {
                    return 1;
                } else if(o1.getNodeId() < o2.getNodeId()) {
                    return -1;
                }
                return 0;
            }
        });
        int posInAllNodes = allData.indexOf(parent);
        // 重要计算
        int indexInChildren = children.indexOf(child);
        // Earlier children come first, each with its descendants: parent at index 4 in allData and
        // one earlier child with two descendants gives 4 + 3 + 1 = 8.
        posInAllNodes += nodesBefore(children, indexInChildren).size() + 1;
        allData.add(posInAllNodes, child);
        // Rebuilding the visible list shows the new child only if its parent is expanded.
        data.clear();
        data.addAll(TreeHelper.filterVisibleNodes(allData));
        notifyDataSetChanged();
    }

    /**
     * 添加跟节点
     */
    public void addRootNode(List<Node<T>> allData, List<Node<T>> data, List<Data<T>> dataSet, boolean defaultExpand) {
        // If conversion throws, neither list changes and nothing is notified.
        try {
            List<Node<T>> nodes = TreeHelper.convertDataSetToNodes(dataSet, defaultExpand);
            allData.addAll(nodes);
            // Root nodes are appended to both lists without a visibility filter.
            data.addAll(nodes);
            notifyDataSetChanged();
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * 添加子树节点
     * @param allData 全部数据
     * @param data 显示数据
     * @param parent 父节点
     * @param position 添加位置
     * @param nodeId id
     * @param nodeLabel 数据
     */
    public void addChildNode(List<Node<T>> allData, List<Node<T>> data, Node<T> parent, int position, int nodeId, T nodeLabel) {
        Node<T> child = new Node<>(nodeId, parent.getNodeId(), nodeLabel);
        child.setParent(parent);
        List<Node<T>> children = parent.getChildren();
        // position is an index among the parent's children. No sort is done, so the child stays at
        // that index.
        children.add(position, child);

        int posInAllNodes = allData.indexOf(parent);
        // 重要计算
        int indexInChildren = children.indexOf(child);
        List<Node<T>> before = nodesBefore(children, indexInChildren);
        posInAllNodes += before.size() + 1;
        allData.add(posInAllNodes, child);

        // The child is inserted into the visible list whether or not the parent is expanded.
        int posInVisibleNodes = data.indexOf(parent);
        posInVisibleNodes += TreeHelper.filterVisibleNodes(before).size() + 1;
        data.add(posInVisibleNodes, child);
        notifyDataSetChanged();
    }

    /**
     * The children before index, each followed by its descendants, in tree order.
     */
    private List<Node<T>> nodesBefore(List<Node<T>> children, int index) {
        List<Node<T>> result = new ArrayList<>();
        for (Node<T> node : children.subList(0, index)) {
            TreeHelper.addNodeAndDescendants(result, node);
        }
        return result;
    }
}
