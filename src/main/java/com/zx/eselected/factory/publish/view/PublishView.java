/*
 * Declares the callbacks a factory publishing screen implements to receive the results of its
 * requests. There is one callback per operation, covering factory images, videos and text
 * descriptions (add, delete and fetch), plus one for the factory's own info record. Each callback
 * takes a single parsed Return...Ben object. The code that makes the requests decides when and on
 * which thread these run. The interface holds no state and imposes no call order.
 */
package com.zx.eselected.factory.publish.view;

import com.zx.eselected.client.view.ErrorMessageView;
import com.zx.eselected.factory.publish.entity.ReturnAddFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteFactoryVideoBen;
import com.zx.eselected.factory.publish.entity.ReturnDeleteclientFactoryImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDeleteDescrBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryDescrPageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryImagePageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoDescrBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoImageBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryInfoVideoBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoAddBen;
import com.zx.eselected.factory.publish.entity.ReturnFactoryVideoPageBen;
import com.zx.eselected.factory.publish.entity.ReturnMyFactoryInfoBen;

/**
 * Every method is abstract, so an implementing screen must provide all of them, even for results
 * it ignores, alongside whatever ErrorMessageView declares.
 */
public interface PublishView extends ErrorMessageView {
    /**
     * 工厂介绍图片上限
     */
    public void onFactoryImagePage(ReturnFactoryImagePageBen returnFactoryImagePageBen);

    /**
     * 删除形象照片
     */
    public void onDeleteclientFactoryImage(ReturnDeleteclientFactoryImageBen returnDeleteclientFactoryImageBen);

    /**
     * 添加形象照片
     */
    public void onAddFactoryImage(ReturnAddFactoryImageBen returnAddFactoryImageBen);




    /**
     * 工厂视频上限
     * @param returnFactoryVideoPageBen
     */
    public void onFactoryVideoPage(ReturnFactoryVideoPageBen returnFactoryVideoPageBen);

    /**
     * 工厂添加视频
     * @param returnFactoryVideoAddBen
     */
    public void onFactoryVideoAdd(ReturnFactoryVideoAddBen returnFactoryVideoAddBen);


    /**
     * 商户删除视频
     * @param returnDeleteFactoryVideoBen
     */
    public void onDeleteFactoryVideo(ReturnDeleteFactoryVideoBen returnDeleteFactoryVideoBen);


    /**
     * 商户获取视频
     *
     * @param returnFactoryInfoVideoBen
     */
    void onFactoryInfoVideo(ReturnFactoryInfoVideoBen returnFactoryInfoVideoBen);


    /**
     * 商户获取图片
     *
     * @param returnFactoryInfoImageBen
     */
    void onFactoryInfoImage(ReturnFactoryInfoImageBen returnFactoryInfoImageBen);

    /**
     * 工厂工厂信息描述
     * @param returnFactoryInfoDescrBen
     */
    void onFactoryInfoDescr(ReturnFactoryInfoDescrBen returnFactoryInfoDescrBen);


    /**
     * 工厂描述上限
     * @param returnFactoryDescrPageBen
     */
    void onFactoryDescrPage(ReturnFactoryDescrPageBen returnFactoryDescrPageBen);

    /**
     * 工厂删除描述
     * @param returnFactoryDeleteDescrBen
     */
    void onFactoryDeleteDescr(ReturnFactoryDeleteDescrBen returnFactoryDeleteDescrBen);

    /**
     * 工厂描述添加
     * @param returnFactoryDescrAddBen
     */
    void onFactoryDescrAdd(ReturnFactoryDescrAddBen returnFactoryDescrAddBen);

    /**
     * 获取我的工厂信息
     *
     * @param returnMyFactoryInfoBen
     */
    void onMyFactoryInfo(ReturnMyFactoryInfoBen returnMyFactoryInfoBen);
}
