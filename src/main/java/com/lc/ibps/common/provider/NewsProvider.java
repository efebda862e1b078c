/*
 * Serves announcement records to remote callers: a paged listing limited by the caller's
 * organisation rights, lookup by id, saving with department rights, and batch deletion. Each
 * method builds an APIResult and delegates to the News domain object or the repositories. On any
 * exception it sets the ERROR_NEWS state, message and cause, logs under the endpoint path and
 * returns the result instead of throwing. Listing refreshes statuses before querying, and saving
 * writes the record before its rights.
 */
package com.lc.ibps.common.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.common.api.INewsMgrService;
import com.lc.ibps.common.api.INewsService;
import com.lc.ibps.common.system.domain.News;
import com.lc.ibps.common.system.persistence.entity.NewsPo;
import com.lc.ibps.common.system.repository.NewsRepository;
import com.lc.ibps.common.system.repository.NewsRightsRepository;
import com.lc.ibps.common.system.service.INewsRightsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@Api(tags = {"公告管理"},value = "公告管理")
@Service
public class NewsProvider extends GenericProvider implements INewsService,INewsMgrService {
    @Resource
    private NewsRepository newsRepository;
    // Supplies, per organisation id, the announcement ids that organisation may see; used only by
    // the listing.
    @Resource
    private NewsRightsRepository newsRightsRepository;
    // Writes the department-to-announcement rights during save.
    @Resource
    private INewsRightsService iNewsRightsService;

    @ApiOperation(value = "公告列表(分页条件查询)数据", notes = "公告列表(分页条件查询)数据")
    public APIResult<APIPageList<NewsPo>> query(@ApiParam(name="request",value="传入查询请求json字符串", required = true)@RequestBody(required = true) APIRequest request) {
        APIResult<APIPageList<NewsPo>> result = new APIResult<>();
        try{
            News newsDomain = newsRepository.newInstance();
            // The status refresh runs on every listing call, before the query, so the returned
            // rows carry updated statuses.
            newsDomain.updateStatus();
            // Builds paging, sorting and conditions from the request through the inherited helper;
            // the rights conditions below are added on top.
            QueryFilter queryFilter = this.getQuerFilter(request);
            /** 非超级用户只能查看当前组织有权限的公告，否则只能查看公开公告 */
            if (!ContextUtil.isSuper()){
                // Super users get no extra condition. A non-super user with a current organisation
                // and a non-empty rights string sees only those ids, so a public announcement
                // outside that string is not returned. An empty string falls back to public
                // announcements only.
                if(BeanUtils.isNotEmpty(ContextUtil.getCurrentOrg())){
                    String orgId=ContextUtil.getCurrentOrg().getId();
                    String newsIdStr=newsRightsRepository.getNewsIdStr(orgId);
                    if(StringUtil.isNotEmpty(newsIdStr)){
                        queryFilter.addParamsFilter("ID_",newsIdStr);
                    }else{
                        queryFilter.addFilter("IS_PUBLIC_","yes", QueryOP.EQUAL);
                    }
                }else{
                    // With no current organisation, a non-super user sees only announcements whose
                    // IS_PUBLIC_ is "yes".
                    queryFilter.addFilter("IS_PUBLIC_","yes",QueryOP.EQUAL);
                }
            }
            List<NewsPo> newsPos=newsRepository.query(queryFilter);
            // Wraps the queried rows into the paged shape the API returns.
            APIPageList<NewsPo> pageList=getAPIPageList(newsPos);
            result.setData(pageList);
        }catch (Exception e){
            result.setState(StateEnum.ERROR_NEWS.getCode());
            result.setMessage(StateEnum.ERROR_NEWS.getText());
            // The data stays unset on failure, so callers must check the state rather than expect
            // an empty page.
            result.setCause(e.getMessage());
            logger.error("/system/news/query", e);
        }
        return result;
    }

    @ApiOperation(value = "查询公告信息", notes = "根据传入id查询，并返回公告信息")
    @Override
    public APIResult<NewsPo> get(@ApiParam(name = "newsId", value = "公告信息id", required = true) @RequestParam(name = "newsId", required = true) String newsId) {
        APIResult<NewsPo> result = new APIResult<>();
        try {
            NewsPo news = newsRepository.get(newsId);
            result.setData(news);
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_NEWS.getCode());
            result.setMessage(StateEnum.ERROR_NEWS.getText());
            result.setCause(e.getMessage());
            logger.error("/system/news/get", e);
        }
        return result;
    }

    @ApiOperation(value = "保存", notes = "保存公告信息")
    @Override
    public APIResult<Void> save(@ApiParam(name = "newsPo", value = "公告信息对象", required = true) @RequestBody(required = true) NewsPo newsPo, BindingResult validatorResult) {
        APIResult<Void> result = new APIResult<>();
        try {
            // Wraps the submitted po in a domain object that performs the persistence.
            News news = newsRepository.newInstance(newsPo);
            news.save();
            // The id is read from the po only after save, and the rights call below uses that
            // value.
            String newsId = newsPo.getId();
            String deptIdStr = newsPo.getDepId();
            // Rights are written in a separate call after the record. An exception here is still
            // reported as a failure, even though the announcement itself may already be saved.
            iNewsRightsService.saveNewsRights(deptIdStr, newsId);
            result.setMessage("保存公告信息成功");
            // Returns the announcement id to the caller as the "id" variable.
            result.addVariable("id", newsId);
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_NEWS.getCode());
            result.setMessage(StateEnum.ERROR_NEWS.getText());
            result.setCause(e.getMessage());
            logger.error("/system/news/save", e);
        }

        return result;
    }

    @ApiOperation(value = "删除(批量)", notes = "批量删除公告记录")
    @Override
    public APIResult<Void> remove(@ApiParam(name = "newsIds", value = "公告信息id数组", required = true) @RequestParam(name = "newsIds", required = true) String[] newsIds) {
        APIResult<Void> result = new APIResult<>();
        try {
            News news = newsRepository.newInstance();
            // All ids go to one call on a blank domain instance.
            news.deleteByIds(newsIds);
            result.setMessage("删除公告成功");
        } catch (Exception e) {
            result.setState(StateEnum.ERROR_NEWS.getCode());
            result.setMessage(StateEnum.ERROR_NEWS.getText());
            result.setCause(e.getMessage());
            logger.error("/system/news/remove", e);
        }
        return result;
    }
}
