package com.dy.njyp.mvp.http.bean

/**
 * Every field, the two times included, is an empty string until filled.
 */
class UploadAuthToken {
    /*Details	云存储上传动态分配的 ak*/
    var AccessKeyID=""
    /*Details	云存储上传动态分配的 sk*/
    var SecretAccessKey=""
    /*Details	sts token 过期时间*/
    var ExpiredTime=""
    /*Details	当前时间戳*/
    var CurrentTime=""
    /*Details	上传使用的 session token*/
    var SessionToken=""
}
