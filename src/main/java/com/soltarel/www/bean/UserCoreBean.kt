package com.soltarel.www.bean

/**
 * 我的页 UserCore 信息
 */

data class UserCoreBean(
    var id: Long,
    var headimgurl : String,
    var nickname: String?,
    var level: Int,
    var level_name: String,  // 用户等级名称
    var invite_code: String, // 邀请码
    var user_channel_id: String, // 渠道号
    var balance: String, // 可提现
    var stay_commission: String, // 待结算返佣
    var total_income: String, // 历史返佣总收益
    var month_estimate_commission: String, // 本月预估返佣
    var today_commission: String, // 本日实时返佣
    var last_month_settlement_commission: String, // 上月结算返佣
    var last_month_estimate_commission: String, // 上月预估返佣
    var teams_count: String // 团队人数
)
