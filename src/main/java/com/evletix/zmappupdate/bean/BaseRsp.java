/*
 * Base response that holds a result code and an error message; toString prints them as
 * "[result=..., msg=...]".
 */
package com.evletix.zmappupdate.bean;

public class BaseRsp implements java.io.Serializable {

    /**
     * Being boxed, result can be null, and toString then prints "null".
     */
    public Integer result;

    public String err_msg;

    public static final long serialVersionUID = 1L;

    public BaseRsp() {
    }

    public Integer getResult() {
        return this.result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getErrMsg() {
        return this.err_msg;
    }

    public void setErrMsg(String value) {
        this.err_msg = value;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("[")
                .append("result=").append(result)
                .append(", msg=").append(err_msg)
                .append("]").toString();
    }
}
