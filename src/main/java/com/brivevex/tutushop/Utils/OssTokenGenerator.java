/*
 * Signs OSS requests for the client that OssUtils configures. It builds the string to sign from
 * the request parts and passes it to OSSToolKit.generateToken, together with the access key and
 * secret key after each goes through BitmapUtils.ParamDecoder.decode.
 */
package com.brivevex.tutushop.Utils;

import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.util.OSSToolKit;

class OssTokenGenerator extends TokenGenerator {

	final OssUtils owner;
	final String accessKey;
	final String secretKey;
	
    OssTokenGenerator(OssUtils owner, String accessKey, String secretKey) {
    	this.owner = owner;
    	this.accessKey = accessKey;
    	this.secretKey = secretKey;
    }

    @Override
	public String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders,
			String resource) {

        // Method, MD5, content type and date are separated by newlines, but ossHeaders is joined
        // directly to resource with nothing between them.
        String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders + resource;
        return OSSToolKit.generateToken(BitmapUtils.ParamDecoder.decode(accessKey), BitmapUtils.ParamDecoder.decode(secretKey), content);
    }
}
