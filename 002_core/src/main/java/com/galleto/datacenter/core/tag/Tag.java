/*
 * Base for one tag rule applied to a single loan invoice event. runMatch skips the rule when the
 * user's working tag list already holds this tag's code; otherwise it hands the list to the
 * subclass match and logs the result. Subclasses use hasHigher, removeLowTag and newConfModel,
 * each of which looks up this tag's configured level through the shared TagConf by getTagCode.
 * Levels are strings parsed as integers, and a larger number counts as higher priority.
 */
package com.galleto.datacenter.core.tag;

import com.galleto.datacenter.common.EnumUserTagKind;
import com.galleto.datacenter.dal.dao.model.event.LoanInvoiceEventModel;
import com.galleto.datacenter.dal.dao.model.tag.TagConfModel;
import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Iterator;
import java.util.List;

public abstract class Tag {
    private static final Log log = TenantLog.get(Tag.class);
    /**
     * Source of the user id and invoice id used in logs and in new tag models. getLoaninvoiceId
     * tolerates it being null, while getUserId does not.
     */
    private LoanInvoiceEventWrapper loanInvoiceEventWrapper;

    /**
     * Config lookup shared by all rules in one run. getByTagCode throws if this tag's code is not
     * configured.
     */
    private TagConf tagConf;

    public Tag(LoanInvoiceEventWrapper loanInvoiceEventWrapper, TagConf tagConf){
        this.loanInvoiceEventWrapper = loanInvoiceEventWrapper;
        this.tagConf = tagConf;
    }


    public String getUserId() {
        return getLoanInvoiceEventWrapper().getLoanInvoiceEventModel().getUserId();
    }

    /**
     * 判断用户是否已有优先级高于当前标签的其他标签
     */
    protected boolean hasHigher(List<UserTagModel> userTags){
        if(userTags==null|| userTags.isEmpty()){
            return false;
        }
        // Fetched on every call. TagConf throws NullPointerException when this tag's code has no
        // config.
        TagConfModel byName = getTagConf().getByTagCode(getTagCode());
        String currentLevl =  byName.getLevel();
        for(UserTagModel model:userTags){
            //跳过当前标签自身
            if(model.getTagCode().equals(getTagCode())){
                continue;
            }
            // Integer.valueOf throws NumberFormatException for a non-numeric level. For example,
            // with current level "3", a stored level "5" returns true, but "3" or "2" does not.
            if (Integer.valueOf(model.getLevel()).compareTo(Integer.valueOf(currentLevl))>0){
                return true;
            }
        }
        return false;
    }

    /**
     * 删除优先级低于当前标签的用户标签
     */
    protected void removeLowTag(List<UserTagModel> userTags) {
        if(userTags==null|| userTags.isEmpty()){
            return;
        }
        // Removal goes through the iterator, so the caller's list is edited in place without
        // ConcurrentModificationException. The list must therefore support remove.
        Iterator<UserTagModel> iterator = userTags.iterator();
        TagConfModel byName = getTagConf().getByTagCode(getTagCode());
        String currentLevl =  byName.getLevel();
        while (iterator.hasNext()){
            UserTagModel next = iterator.next();
            String loaninvoiceId=getLoaninvoiceId();
            // Only strictly lower levels are dropped. With current level "3", a tag at "2" is
            // removed, while one at "3" (including this tag itself) or at "5" is kept.
            if (Integer.valueOf(next.getLevel()).compareTo(Integer.valueOf(currentLevl))<0){
                log.debug("用户{}借据{}标签{}优先级小于当前计算标签{}，使用当前计算标签{}",getUserId(),loaninvoiceId,next.getTagCode(),getTagCode(),getTagCode());
                iterator.remove();
            }
        }
    }

    /**
     * Builds an unsaved tag for the event's user, carrying this tag's configured code, level and
     * name. The final kind comes from the argument and the tenant from AppParmUtil. No create time
     * or id is set, so UserTagCoreImpl fills in the create time when saving.
     */
    protected UserTagModel newConfModel(EnumUserTagKind kind){
        UserTagModel tag = new UserTagModel();
        tag.setKind(EnumUserTagKind.USERLOANIVOCE.getCode());
        TagConfModel byName = getTagConf().getByTagCode(getTagCode());
        tag.setTagCode(byName.getTagCode());
        tag.setLevel(byName.getLevel());
        tag.setTagName(byName.getTagName());
        tag.setKind(kind.getCode());
        tag.setTenantId(AppParmUtil.getTenantId());
        tag.setUserId(getLoanInvoiceEventWrapper().getLoanInvoiceEventModel().getUserId());
        return tag;
    }

    /**
     * Code that identifies this rule in the config and in user tag lists. It is used for every
     * lookup and duplicate check.
     */
    public abstract  String getTagCode();

    public TagConf getTagConf() {
        return tagConf;
    }

    public void setTagConf(TagConf tagConf) {
        this.tagConf = tagConf;
    }

    /**
     * Returns the list untouched when it already holds this tag's code, so running the same rule
     * again on a user does not add the tag twice. Otherwise it returns whatever match returns,
     * which may be a different list.
     */
    public List<UserTagModel> runMatch(List<UserTagModel> userTags) {
        log.debug("用户{} 借据{}运行{}标签开始:{}",getUserId(),getLoaninvoiceId(),getTagCode(),GsonUtil.objectToJsonString(userTags));
        boolean contain=isContain(userTags);
        if (contain) {
            log.debug("用户{}已经包含{}标签，计算略过",getUserId(),getTagCode());
            return userTags;
        }
        List<UserTagModel> userTagModels =null;
        try {
            userTagModels = match(userTags);
            return userTagModels;
        }finally {
            log.debug("用户{} 借据{}  运行{}标签完成:{}",getUserId(),getLoaninvoiceId(),getTagCode(),GsonUtil.objectToJsonString(userTagModels));
        }

    }

    private boolean isContain(List<UserTagModel> userTags) {
        if(userTags==null||userTags.isEmpty()){
            return false;
        }
        for(UserTagModel model:userTags){
            // Entries whose code fails StringUtil.isNotBlank are skipped before the equals call.
            if(!StringUtil.isNotBlank(model.getTagCode())){
                continue;
            }
            if(model.getTagCode().equals(getTagCode())){
                return true;
            }
        }
        return false;
    }


    private String getLoaninvoiceId() {
        LoanInvoiceEventWrapper loanInvoiceEventWrapper1 = getLoanInvoiceEventWrapper();
        if (loanInvoiceEventWrapper1==null){
            return null;
        }
        LoanInvoiceEventModel loanInvoiceEventModel = loanInvoiceEventWrapper1.getLoanInvoiceEventModel();
        if (loanInvoiceEventModel==null){
            return null;
        }
        return loanInvoiceEventModel.getLoanInvoiceId();
    }

    /**
     * Subclass rule. It receives a list that does not yet hold this tag and returns the list to
     * pass to the next rule.
     */
    protected abstract List<UserTagModel> match(List<UserTagModel> userTags);

    public LoanInvoiceEventWrapper getLoanInvoiceEventWrapper() {
        return loanInvoiceEventWrapper;
    }

    public void setLoanInvoiceEventWrapper(LoanInvoiceEventWrapper loanInvoiceEventWrapper) {
        this.loanInvoiceEventWrapper = loanInvoiceEventWrapper;
    }
}
