/*
 * Member data that Gson fills from a registration reply; it has getters only.
 */
package cn.com.gallelia.hm.common.bean;

public class PersonalCenterBean {
    private String memberNo;
    private String mobilePhone;

    public String getMemberNo() {
        return memberNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }
}
