/*
 * Holds one product's details, including its company, prospect, image location and creation date,
 * all as unchecked strings set and read through plain accessors.
 */
package com.alrira.bo;

public class Product_BO {
	/**
	 * Several fields are capitalized, so their setters assign without this: the lowercase
	 * parameter names differ from the field names.
	 */
	private String PKProductId;
	private String ProductName;
	private String Description;
	private String ProductType;
    private String prodCompanyName;
    private String prodCompanyId ;
    private String prospect;
    private String imageURL;
    /**
     * Stored as text, so any date comparison or formatting must parse it first.
     */
    private String createdDate;
	
	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getPKProductId() {
		return PKProductId;
	}

	public void setPKProductId(String pKProductId) {
		PKProductId = pKProductId;
	}
	
	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getProductType() {
		return ProductType;
	}

	public void setProductType(String productType) {
		ProductType = productType;
	}
	
	public String getProdCompanyName() {
		return prodCompanyName;
	}

	public void setProdCompanyName(String prodCompanyName) {
		this.prodCompanyName = prodCompanyName;
	}

	public String getProdCompanyId() {
		return prodCompanyId;
	}

	public void setProdCompanyId(String prodCompanyId) {
		this.prodCompanyId = prodCompanyId;
	}

	public String getProspect() {
		return prospect;
	}

	public void setProspect(String prospect) {
		this.prospect = prospect;
	}
	
	public String getImageURL() {
		return imageURL;
	}

	/**
	 * The image location is kept as given; nothing here loads or validates it.
	 */
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
}
