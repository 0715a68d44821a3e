weex.requireModule('jsbridge').callNative(JSON.stringify({message: 'msg_common_trigger_event', args: JSON.stringify({type: 'ntf_common_set_title', value: 'About'})}), function (answer) {});
