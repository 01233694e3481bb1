/*
 * Adds the real-name details (card number, name, phone number, household province, city and
 * address, and a card photo address) to the fields inherited from EventPojo. Each value is stored
 * and returned unchanged by plain getters and setters.
 */
package com.galleto.datacenter.facade.pojo;

/**
 * 用户实名事件
 */
public class UserRealNameEventPojo extends EventPojo {

    private static final long serialVersionUID = 1L;

    private String idNo; //身份证号

    private String userName; //姓名

    private String mobile; //手机号

    /**
     * The household place is split into province, city and full address as three independent
     * strings; nothing keeps them consistent with each other or with the card number.
     */
    private String householdProvince; //户籍省份

    private String householdCity; //户籍城市

    private String householdAddress; //户籍地址

    /**
     * Only the address of the photo is kept, as a string, not the image itself.
     */
    private String idImgReverseUrl; //身份证照片地址

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHouseholdProvince() {
        return householdProvince;
    }

    public void setHouseholdProvince(String householdProvince) {
        this.householdProvince = householdProvince;
    }

    public String getHouseholdCity() {
        return householdCity;
    }

    public void setHouseholdCity(String householdCity) {
        this.householdCity = householdCity;
    }

    public String getHouseholdAddress() {
        return householdAddress;
    }

    public void setHouseholdAddress(String householdAddress) {
        this.householdAddress = householdAddress;
    }

    public String getIdImgReverseUrl() {
        return idImgReverseUrl;
    }

    public void setIdImgReverseUrl(String idImgReverseUrl) {
        this.idImgReverseUrl = idImgReverseUrl;
    }
}
