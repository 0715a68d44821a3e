package com.ct.rantu.business.modules.message.data.api.model.noah_msg_center.msg;

final class MsgModelHolder {
}
