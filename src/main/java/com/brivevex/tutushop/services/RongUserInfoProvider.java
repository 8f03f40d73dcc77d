/*
 * Supplies Rong IM with user details by looking up the id with UserUtils.findUser and converting
 * the result with RongCloudMessageService.userToUserInfo.
 */
package com.brivevex.tutushop.services;

import com.brivevex.tutushop.Utils.UserUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

final class RongUserInfoProvider implements RongIM.UserInfoProvider {
    @Override
    public UserInfo getUserInfo(String userId) {
        return RongCloudMessageService.userToUserInfo(UserUtils.findUser(userId));
    }
}
