package com.fenmebex.ucan.entry.order;

import java.util.List;

/**
 * 护理项目：工单 care_item 的 JSON 数组，每项带子项
 */
public class CareItemBean {
	private List<CareItem> careItemList;

	public List<CareItem> getCareItemList() {
		return careItemList;
	}

	public static class CareItem {
		private String text;
		private List<Children> children;

		public String getText() {
			return text;
		}

		public List<Children> getChildren() {
			return children;
		}

		public static class Children {
			private String text;

			public String getText() {
				return text;
			}
		}
	}
}
