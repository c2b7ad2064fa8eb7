/*
 * Holds one document entry: id, title, date, status, view, like and comment counts, file name,
 * path and size, and the owning company and person. Counts are mixed: likes and comments are ints
 * that default to 0, while the view count and size are strings that stay null until set. Callers
 * must parse the string counts before doing any arithmetic with them.
 */
package com.alrira.bo;

public class Documents_BO {
    
    private String docId;
    /**
     * A status id that was never set reads as 0.
     */
    private int pKStatusID;
    /**
     * The view count is text, unlike likeCount and commentCount, so callers parse it themselves.
     */
    private String ViewsCount;
    private String  Title;
	private String Date;
	/**
	 * The liked flag starts false, so a new entry reads as not liked.
	 */
	private boolean isLiked;
	private int likeCount;
	private int commentCount;

	private String pdfName;
	private String path;
	private String size;

	private String docCompanyId;
	private String docCompanyName;

	private String docPersonId;
	private String docPersonName;


	public String getDocCompanyId() {
		return docCompanyId;
	}

	public void setDocCompanyId(String docCompanyId) {
		this.docCompanyId = docCompanyId;
	}

	public String getDocPersonName() {
		return docPersonName;
	}

	public void setDocPersonName(String docPersonName) {
		this.docPersonName = docPersonName;
	}

	public String getDocCompanyName() {
		return docCompanyName;
	}

	public void setDocCompanyName(String docCompanyName) {
		this.docCompanyName = docCompanyName;
	}

	public String getDocPersonId() {
		return docPersonId;
	}

	public void setDocPersonId(String docPersonId) {
		this.docPersonId = docPersonId;
	}

	public boolean isLiked() {
		return isLiked;
	}

	/**
	 * The parameter is named liked, so the field can be assigned without this.
	 */
	public void setLiked(boolean liked) {
		isLiked = liked;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public String getPdfName() {
		return pdfName;
	}

	public void setPdfName(String pdfName) {
		this.pdfName = pdfName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
    
    public String getViewsCount() {
		return ViewsCount;
	}

	/**
	 * This field, Title and Date start with a capital letter, which is why their setters assign
	 * them without this.
	 */
	public void setViewsCount(String viewsCount) {
		ViewsCount = viewsCount;
	}


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
    
    public int getpKStatusID() {
		return pKStatusID;
	}

	public void setpKStatusID(int pKStatusID) {
		this.pKStatusID = pKStatusID;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

}
