package com.fenmebex.ucan.entry;

import java.io.Serializable;
import java.util.List;

/**
 * serviceuser/get 的返回：data.info 为一页服务人员
 */
public class ServicePerson implements Serializable {
	private Service data;

	public Service getData() {
		return data;
	}

	public static class Service implements Serializable {
		private List<Servicer> info;

		public List<Servicer> getInfo() {
			return info;
		}

		public static class Servicer implements Serializable {
			private String uuid;
			private String name;
			private String nickname;
			private String accountName;
			private String accountRegisterTime;
			private String fkAccountId;
			private String sid;
			private String telephone;
			private String score_avg;
			private int unfinish;

			public String getUuid() {
				return uuid;
			}

			public String getName() {
				return name;
			}

			public String getNickname() {
				return nickname;
			}

			public String getAccountName() {
				return accountName;
			}

			public String getAccountRegisterTime() {
				return accountRegisterTime;
			}

			public String getFkAccountId() {
				return fkAccountId;
			}

			public String getSid() {
				return sid;
			}

			public String getTelephone() {
				return telephone;
			}

			public String getScore_avg() {
				return score_avg;
			}

			public int getUnfinish() {
				return unfinish;
			}
		}
	}
}
