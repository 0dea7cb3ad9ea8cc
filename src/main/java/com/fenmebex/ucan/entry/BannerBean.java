/*
 * Serializable bean wrapping a list of banner entries, each carrying a jump type, an image URL, a
 * banner-page flag and a sort value, all kept as strings.
 */
package com.fenmebex.ucan.entry;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable {
	private List<Data> data;
	

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}
	
	/**
	 * Data is a non-static inner class, so each instance holds a reference to an enclosing
	 * BannerBean, which must exist to create one and is serialized along with it.
	 */
	public class Data implements Serializable {
		/**
		 * 跳转类型
		 */
		private String turnType;
		private String imgUrl;
		private String isBannerPage;
		private String sort;
		
		public String getTurnType() {
			return turnType;
		}
		public void setTurnType(String turnType) {
			this.turnType = turnType;
		}
		public String getImgUrl() {
			return imgUrl;
		}
		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
		public String getIsBannerPage() {
			return isBannerPage;
		}
		public void setIsBannerPage(String isBannerPage) {
			this.isBannerPage = isBannerPage;
		}
		public String getSort() {
			return sort;
		}
		public void setSort(String sort) {
			this.sort = sort;
		}
	}

}
