/*
 * Holds one version-check result: the update flag, download url, forced flag and notes, together
 * with BaseBean's code and msg.
 */
package com.zx.eselected.client.set.checkupdate;

import com.zx.eselected.client.common.BaseBean;

public class CheckUpdateBean extends BaseBean {
	public boolean update;
	public String  url;
	public boolean fource;
	public String versionDesc;

}
