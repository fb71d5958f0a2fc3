/*
 * Receives the parsed version info when a check flags no upgrade.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.vo.VersionInfo;

public interface UpgradeCallback{
	public void onVersionChecked(VersionInfo vi);
}
