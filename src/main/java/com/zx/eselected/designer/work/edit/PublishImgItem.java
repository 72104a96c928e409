/*
 * One grid image slot: local source, uploaded reference, and a status that starts NOT_SELECTED.
 */
package com.zx.eselected.designer.work.edit;

public class PublishImgItem {
	public String localImg;
	public String uploadedImg;
	public Status status = Status.NOT_SELECTED;

	public enum Status {
		NOT_SELECTED, UPLOADING, UPLOADED
	}
}
