/*
 * Carries a user's id together with whether that user is followed.
 */
package bestv.commonlibs.model.user;

public class UpdateUserInfoModel {
    public boolean isFollowed = false;//true:已关注。false：未关注
    public String userId;
}
