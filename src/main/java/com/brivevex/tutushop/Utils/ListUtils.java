/*
 * List helpers to reorder, search, log, subtract and copy lists. moveToEnd relies on
 * getElementIndex returning the list size when the element is missing.
 */
package com.brivevex.tutushop.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.list.SetUniqueList;

public class ListUtils {

	/**
	 * 将列表中的指定元素移动到列表的最后
	 */
	public static void moveToEnd(List<String> tcList, String deviceId) {
		int pos = getElementIndex(tcList, deviceId);
		// Adjacent swaps carry the first match to the end and keep the others in order, e.g.
		// [a,b,c,d] moving b gives [a,c,d,b]. A missing element gives pos equal to the size, so
		// nothing moves.
		for (int i = pos; i < tcList.size() - 1; ++i) {
			String tempStr = tcList.get(i);
			tcList.set(i, tcList.get(i + 1));
			tcList.set(i + 1, tempStr);
		}
	}

	/**
	 * 找出元素在列表中的下标，找不到时返回列表长度
	 */
	public static int getElementIndex(List<String> tcList, String deviceId) {
		int i = 0;
		for (String str : tcList) {
			if (str == null ? deviceId == null : str.equals(deviceId)) return i;
			++i;
		}
		return i;
	}

	/**
	 * 打印List
	 */
	public static <T> void printList(List<T> list) {
		for (T string : list) {
			LogUtils.d("CollectionUtil", string.toString());
		}
	}

	/**
	 * 求两个列表之间的差集
	 */
	public static <T> List<T> getDiffList(List<T> lists1, List<T> lists2) {
		// Removes from lists2 itself every element equal to any element of lists1 and returns that
		// same list, so lists2 must be modifiable; e.g. lists1 [1,2] and lists2 [2,3,2] give [3].
		for (int i = 0; i < lists2.size(); i++) {
			for (int j = 0; j < lists1.size(); j++) {
				if (lists2.get(i).equals(lists1.get(j))) {
					lists2.remove(i);
					// Setting i to -1 makes the loop restart at index 0 after each removal,
					// because removing an element shifts the later ones left.
					i = -1;
					break;
				}
			}
		}
		return lists2;
	}

	/**
	 * 将{@code SetUniqueList} 转换成{@code ArrayList}泛型的保持不变
	 */
	@SuppressWarnings("unchecked")
	public static <T> ArrayList<T> uniqueListToArrayList(SetUniqueList<T> setUniqueList) {
		ArrayList<T> list = null;
		// A null or empty input returns null, not an empty list.
		if (setUniqueList != null && setUniqueList.size() > 0) {
			list = new ArrayList<T>();
			for (Object object : setUniqueList) {
				list.add((T) object);
			}
		}
		return list;
	}
}
