/*
 * The view supplies uid and type; the presenter fetches a user list, either fresh or as load-more.
 */
package com.fenrerix.spicycommunity.projcode.my.follow;

public interface FollowContract {

    interface View {

        String getUid();

        String getType();
    }

    interface Presenter {

        void getUserList(int amount, String from, boolean isLoadMore);

    }
}
