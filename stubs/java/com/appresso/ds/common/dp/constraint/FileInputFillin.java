/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の FileInputFillin（ファイル選択入力）。 */
package com.appresso.ds.common.dp.constraint;

public class FileInputFillin extends Fillin {

	private boolean localFile;
	private String[] fileExtensions = new String[0];

	public void setLocalFile(boolean localFile) {
		this.localFile = localFile;
	}

	public void setFileExtensions(String[] fileExtensions) {
		this.fileExtensions = fileExtensions;
	}
}
