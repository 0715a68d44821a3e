/*
 * Configuration response: a list of gateways, each with a domain, an id and a name, plus a list
 * pairing backend ids with lists of gateway strings. Every list starts empty rather than null, so
 * new instances can be iterated without null checks.
 */
package cn.brivovia.maso.api.model.maga.system;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class GetConfigResponse extends NGResponse<GetConfigResponse.Result> {

    public GetConfigResponse() {
        this.result = new Result();
    }

    @ModelRef
    public static class Result {
        public List<Gateways> gateways = new ArrayList<>();
        public List<GatewayOfBackend> gatewayOfBackend = new ArrayList<>();
    }

    @ModelRef
    public static class Gateways {
        public String domain;
        public String gwId;
        public String name;
    }

    @ModelRef
    public static class GatewayOfBackend {
        public String backendId;
        public List<String> gateways = new ArrayList<>();
    }

}
