"""Backend stand-in, administration area (adminmanage): the requests of every kind (notices,
tasks, reimbursements, expenses, stock transfer/in/out/loss, the five course requests), each
with its approval stream; the pending and handled lists, approving, rejecting, forwarding,
paying, feedback, publishing notices, filing expense and reimbursement forms, the pay and cost
type dictionaries, and the groups and persons the pickers show.
Seed data: data/admin.json ("customers" by customerId with "groups", "positions" by personId
and "executives"; "payTypes", "costTypes"). People are the seeded teachers of data/login.json;
an approval's "personId" is the approver's personid. Record status: 0 open, 2 passed,
3 not passed, 4 terminated. A notice or task reaches its receivers once it has passed."""
import time

import area_login
from server import STATE, route, reply, refuse

KINDS_ZC = ("bx", "zc")
KINDS_BDRC = ("db", "rk", "ck", "bs")


def now():
    return time.strftime("%Y-%m-%d %H:%M")


def data():
    return STATE["admin"]


def teachers(cid):
    return area_login.customers()[cid]["teachers"].values()


def customer_of(req):
    return area_login.customer_of(req, ("userid", "userID"), ("userId", "userID"))


def person(cid, user_id=None, person_id=None):
    """name, personId, userId, positionName, schoolName of a seeded teacher."""
    for t in teachers(cid):
        if t["userID"] == user_id or t["personid"] == person_id:
            return {"personName": t["userName"], "personId": t["personid"], "userId": t["userID"],
                    "sex": t["userGender"], "employment": t["employment"],
                    "positionName": data()["customers"][cid]["positions"].get(str(t["personid"]), ""),
                    "schoolName": area_login.customers()[cid]["customerName"]}
    return None


def records(cid):
    return data()["customers"][cid]["executives"]


def record(cid, executive_id):
    for rec in records(cid):
        if rec["executiveId"] == executive_id:
            return rec
    return None


def me(req, cid):
    return person(cid, user_id=req.int("userid", req.int("userId", -1)))


# ---- the lists --------------------------------------------------------------------------

def received_by(rec, pid):
    """A notice or task reaches its receivers once its approvers (if any) have passed it."""
    return pid in rec.get("receivers", []) and (not rec.get("approvals") or rec.get("status") in (2, 4))


def pending_with(rec, pid):
    appro = rec.get("approvals") or []
    if rec.get("status", 0) == 0 and appro and appro[-1]["status"] == 0:
        return appro[-1]["personId"] == pid
    return received_by(rec, pid) and pid not in rec.get("readBy", [])


def handled_by(rec, pid, uid):
    return (any(a["personId"] == pid and a["status"] != 0 for a in rec.get("approvals") or [])
            or received_by(rec, pid) or rec["userId"] == uid)


def not_dealt(cid, p):
    return [r for r in records(cid) if pending_with(r, p["personId"])]


def row(cid, rec, p):
    sender = person(cid, user_id=rec["userId"]) or {"personName": ""}
    mine = [a["status"] for a in rec.get("approvals") or [] if a["personId"] == p["personId"]]
    return {"name": sender["personName"], "contents": rec["title"], "applyStatus": rec.get("status", 0),
            "dealStatus": mine[-1] if mine else 0,
            "isRead": 1 if p["personId"] in rec.get("readBy", []) else 0,
            "template": rec["template"], "executiveTypeName": rec["executiveTypeName"],
            "executiveId": rec["executiveId"], "insertTime": rec["insertTime"],
            "urgentStatus": rec.get("urgent", 1), "sendOrReceive": 0 if rec["userId"] == p["userId"] else 1}


def page(cid, rows, p, req):
    rows = sorted(rows, key=lambda r: r["insertTime"], reverse=True)
    size, index = data()["pageSize"], max(req.int("pageindex", 1), 1)
    return reply([row(cid, r, p) for r in rows[(index - 1) * size:index * size]])


@route("/mobile/executive/notdeal")
def notdeal(req):
    cid = customer_of(req)
    p = me(req, cid)
    return page(cid, not_dealt(cid, p), p, req) if p else refuse("用户不存在")


@route("/mobile/executive/deal")
def deal(req):
    cid = customer_of(req)
    p = me(req, cid)
    if not p:
        return refuse("用户不存在")
    rows = [r for r in records(cid) if not pending_with(r, p["personId"])
            and handled_by(r, p["personId"], p["userId"])]
    return page(cid, rows, p, req)


@area_login.counter("adminManageMsgNums")
def unread_count(cid, teacher):
    return len(not_dealt(cid, person(cid, user_id=teacher["userID"])))


# ---- what every detail reply holds ----------------------------------------------------------

def exec_info(cid, rec):
    sender = person(cid, user_id=rec["userId"])
    appro = rec.get("approvals") or []
    return {"executiveId": rec["executiveId"], "executiveTitle": rec["title"],
            "executiveTypeName": rec["executiveTypeName"], "executiveContent": rec.get("content", ""),
            "executiveDescribe": rec["executiveTypeName"], "executiveTypeUrl": "", "executiveJspUrl": "",
            "executivePriority": rec.get("urgent", 1), "executiveStatus": rec.get("status", 0),
            "insertTime": rec["insertTime"], "finsertTime": rec["insertTime"], "infoId": rec.get("infoId", 0),
            "isDispose": rec.get("isDispose", 0), "userId": rec["userId"], "personId": sender["personId"],
            "personName": sender["personName"], "positionName": sender["positionName"],
            "schoolId": area_login.customers()[cid]["schoolID"], "schoolName": sender["schoolName"],
            "approvalUserId": appro[0]["personId"] if appro else 0}


def appro_info(cid, rec):
    out = []
    for i, a in enumerate(rec.get("approvals") or []):
        p = person(cid, person_id=a["personId"])
        out.append({"approvalId": rec["executiveId"] * 100 + i, "executiveId": rec["executiveId"],
                    "approvalStatus": a["status"], "approvalUserId": a["personId"],
                    "approvalUserName": p["personName"], "approvalTime": a.get("time", ""),
                    "approvalOpinion": a.get("opinion", ""), "schoolName": p["schoolName"],
                    "positionName": p["positionName"], "approvalSchoolId": 0, "sendPersonName": ""})
    return out


def found(req, key):
    cid = customer_of(req)
    return cid, record(cid, req.int(key, -1))


def act(cid, rec, p, status, opinion, to_id):
    """The approver's answer: 2 passes, 3 fails, 1 forwards to person to_id. False if not his turn."""
    appro = rec.get("approvals") or []
    if not p or not appro or appro[-1]["status"] != 0 or appro[-1]["personId"] != p["personId"]:
        return False
    if status == 1 and not person(cid, person_id=to_id):
        return False
    if status not in (1, 2, 3):
        return False
    appro[-1].update(status=status, time=now(), opinion=opinion or "")
    if status == 1:
        appro.append({"personId": to_id, "status": 0})
    else:
        rec["status"], rec["isDispose"] = status, 2
    return True


def int_or(value, default=-1):
    try:
        return int(value)
    except (TypeError, ValueError):
        return default


def approve(req, cid, rec):
    return rec is not None and act(cid, rec, me(req, cid), int_or(req.get("approvalstatus")),
                                   req.get("approvalopinion"), int_or(req.get("approvaluserid")))


@route("/mobile/executive/setDispose")
def set_dispose(req):
    cid, rec = found(req, "executiveId")
    if rec is None or rec["userId"] != req.int("userId", -1):
        return refuse("没有此记录")
    rec["isDispose"] = 1
    return reply()


@route("/mobile/executive/setIsRead")
def set_is_read(req):
    cid, rec = found(req, "executiveId")
    p = me(req, cid)
    if rec is None or p is None:
        return refuse("没有此记录")
    if p["personId"] not in rec.setdefault("readBy", []):
        rec["readBy"].append(p["personId"])
    return reply()


# ---- notices and tasks ----------------------------------------------------------------------

@route("/mobile/executive/msgdetail")
def msg_detail(req):
    cid, rec = found(req, "executiveid")
    if rec is None:
        return refuse("没有此记录")
    detail = []
    for i, c in enumerate(rec.get("conditions", [])):
        p = person(cid, person_id=c["personId"])
        detail.append({"conditionId": i + 1, "conditionContent": c["conditionContent"], "insertTime": c["insertTime"],
                       "personId": p["personId"], "personName": p["personName"], "personSex": p["sex"],
                       "positionName": p["positionName"], "userId": p["userId"]})
    return {"execInfo": [exec_info(cid, rec)], "approInfo": appro_info(cid, rec), "detail": detail}


@route("/mobile/executive/approvalmsg")
def approval_msg(req):
    cid, rec = found(req, "executiveid")
    if rec is not None and req.get("exectype") == "3":  # the sender ends a task
        if rec["userId"] != req.int("userid", -1) or rec.get("status", 0) == 4:
            return refuse("无权终止")
        rec["status"], rec["isDispose"] = 4, 2
        return reply()
    return reply() if approve(req, cid, rec) else refuse("审批失败")


@route("/mobile/executive/addcondition")
def add_condition(req):
    cid, rec = found(req, "exectiveid")
    p = me(req, cid)
    text = (req.get("conditioncontent") or "").strip()
    if rec is None or p is None or not text or rec.get("status", 0) == 4:
        return {"STATUS": False}
    rec.setdefault("conditions", []).append({"personId": p["personId"], "conditionContent": text,
                                             "insertTime": now()})
    return {"STATUS": True}


@route("/mobile/executive/addexecmsg")
def add_exec_msg(req):
    cid = customer_of(req)
    p = me(req, cid)
    receivers = [int_or(x) for x in (req.get("receiveuserid") or "").split(",") if x]
    if p is None or not receivers or not (req.get("executivetitle") or "").strip():
        return refuse("发送失败")
    approver = int_or(req.get("approvaluserid"))
    kind = req.get("executivedescribe") or "通知"
    rec = new_record(cid, "task" if kind == "任务" else "general", 1, kind, req.get("executivetitle"),
                     p, [approver] if person(cid, person_id=approver) else [])
    rec.update(content=req.get("executivecontent") or "", urgent=req.int("executivepriority", 1),
               receivers=receivers)
    return reply()


def new_record(cid, kind, template, type_name, title, p, approvers):
    rec = {"executiveId": max([r["executiveId"] for c in data()["customers"].values()
                               for r in c["executives"]] + [0]) + 1,
           "kind": kind, "template": template, "executiveTypeName": type_name, "title": title,
           "userId": p["userId"], "insertTime": now(), "urgent": 1, "status": 0, "isDispose": 0,
           "approvals": [{"personId": a, "status": 0} for a in approvers]}
    rec["infoId"] = 7000 + rec["executiveId"]
    records(cid).append(rec)
    return rec


# ---- reimbursements and expenses --------------------------------------------------------

def dict_name(types, dict_id):
    return next((d["dictName"] for d in types if d["dictId"] == dict_id), "")


def zc_reply(req, kind):
    cid, rec = found(req, "exectiveid")
    if rec is None or rec["kind"] != kind:
        return refuse("没有此记录")
    sender = person(cid, user_id=rec["userId"])
    detail = dict(rec["detail"], personId=sender["personId"], isPay=1 if rec.get("pay") else 0,
                  schoolId=area_login.customers()[cid]["schoolID"],
                  costTypeName=dict_name(data()["costTypes"], rec["detail"].get("costTypeId")))
    pays = []
    for pay in rec.get("pay", []):
        payer = person(cid, person_id=pay["payPersonId"])
        pays.append(dict(pay, schoolName=payer["schoolName"], personName=payer["personName"],
                         costType=1 if kind == "zc" else 2, costInfoId=detail.get("applicationId", detail.get("reimburseId")),
                         payTypeName=dict_name(data()["payTypes"], pay["payTypeId"])))
    return reply({"execInfo": [exec_info(cid, rec)], "approInfo": appro_info(cid, rec), "detail": [detail], "pay": pays})


@route("/mobile/executive/bx")
def bx(req):
    return zc_reply(req, "bx")


@route("/mobile/executive/zc")
def zc(req):
    return zc_reply(req, "zc")


@route("/mobile/executive/bxzcappro")
def bxzc_approval(req):
    cid, rec = found(req, "executiveid")
    ok = rec is not None and rec["kind"] in KINDS_ZC and approve(req, cid, rec)
    return reply() if ok else refuse("审批失败")


@route("/mobile/executive/dict")
def pay_types(req):
    return data()["payTypes"]


@route("/mobile/executive/dictzc")
def cost_types(req):
    return data()["costTypes"]


@route("/mobile/executive/savepay")
def save_pay(req):
    cid, rec = found(req, "executiveid")
    p = me(req, cid)
    if rec is None or p is None or rec["kind"] not in KINDS_ZC or rec.get("status") != 2 or rec.get("pay"):
        return refuse("支付失败")
    if not dict_name(data()["payTypes"], req.int("paytypeid", -1)):
        return refuse("请选择付款方式")
    rec["pay"] = [{"payTypeId": req.int("paytypeid"), "payAmount": req.get("payamount"),
                   "payPersonId": p["personId"], "insertTime": now()}]
    rec["detail"]["isPay"] = 1
    return reply()


@route("/mobile/executive/addbill")
def add_bill(req):
    cid = customer_of(req)
    p = me(req, cid)
    approver = int_or(req.get("sqapprovaluserid"))
    cost_type = req.int("costtypeid", -1)
    if p is None or not person(cid, person_id=approver) or not dict_name(data()["costTypes"], cost_type):
        return {"STATUS": False}
    rec = new_record(cid, "zc", 4, "支出", req.get("costcontent"), p, [approver])
    rec["detail"] = {"applicationId": 9000 + rec["executiveId"], "applicationNum": req.get("applicationnum"),
                     "applicationTime": rec["insertTime"], "costTypeId": cost_type,
                     "costAmount": req.get("costamount"), "useTime": req.get("usetime"),
                     "costContent": req.get("costcontent")}
    return {"STATUS": True}


@route("/mobile/executive/addbx")
def add_bx(req):
    cid = customer_of(req)
    p = me(req, cid)
    approver = int_or(req.get("bxapprovaluserid"))
    if p is None or not person(cid, person_id=approver):
        return {"STATUS": False}
    rec = new_record(cid, "bx", 3, "报销", req.get("costcontent") or req.get("expensecontent"), p, [approver])
    rec["detail"] = {"reimburseId": 8000 + rec["executiveId"], "reimburseNum": req.get("reimbursenum"),
                     "applicationNum": req.get("applicationnum"), "costContent": req.get("costcontent"),
                     "costAmount": req.get("costamount") or "0", "expenseContent": req.get("expensecontent"),
                     "expenseAmount": req.get("expenseamount") or "0", "voucherNum": req.get("vouchernum"),
                     "reimburseBalance": req.get("reimbursebalance"),
                     "agentPersionName": req.get("agentpersionname"), "agentPersionId": req.get("agentpersionid")}
    return {"STATUS": True}


@route("/mobile/executive/billlist")
def bill_list(req):
    cid = customer_of(req)
    pid = req.int("personid", -1)
    bills = []
    for rec in sorted(records(cid), key=lambda r: r["insertTime"], reverse=True):
        sender = person(cid, user_id=rec["userId"])
        if rec["kind"] == "zc" and sender["personId"] == pid:
            d = rec["detail"]
            bills.append({"applicationNum": d["applicationNum"], "applicationTime": d["applicationTime"],
                          "costAmount": int(float(d["costAmount"] or 0)), "costContent": d["costContent"],
                          "costTypeId": d["costTypeId"], "dictName": dict_name(data()["costTypes"], d["costTypeId"]),
                          "isPay": 1 if rec.get("pay") else 0, "personId": str(pid), "reimburseBalance": 0,
                          "reimburseId": 0, "schoolId": area_login.customers()[cid]["schoolID"],
                          "useTime": d["useTime"], "voucherNum": 0})
    size, index = data()["pageSize"], max(req.int("pageindex", 1), 1)
    return reply(bills[(index - 1) * size:index * size])


# ---- stock: transfer, in, out, loss -------------------------------------------------------

@route("/mobile/executive/bdrc")
def bdrc(req):
    cid, rec = found(req, "exectiveid")
    if rec is None or rec["kind"] not in KINDS_BDRC:
        return refuse("没有此记录")
    return {"execInfo": [exec_info(cid, rec)], "approInfo": appro_info(cid, rec), "data": rec["data"]}


@route("/mobile/executive/approvalbdrcmsg")
def bdrc_approval(req):
    cid, rec = found(req, "executiveid")
    ok = rec is not None and rec["kind"] in KINDS_BDRC and approve(req, cid, rec)
    return reply() if ok else refuse("审批失败")


# ---- course requests ----------------------------------------------------------------------

@route("/mobile/executive/query")
def course_query(req):
    cid, rec = found(req, "exectiveid")
    if rec is None or rec["kind"] != req.get("type"):
        return refuse("没有此记录")
    out = {"execInfo": exec_info(cid, rec), "approInfo": appro_info(cid, rec)}
    if rec["kind"] == "KCTF":
        out.update(rec["detail"])
    else:
        out["detail"] = rec["detail"]
    return out


@route("/mobile/executive/approval")
def course_approval(req):
    cid, rec = found(req, "executiveid")
    return {"STATUS": rec is not None and rec["kind"] == req.get("type") and approve(req, cid, rec)}


# ---- groups and persons for the pickers ---------------------------------------------------

@route("/mobile/executive/groupnames")
def group_names(req):
    cid = customer_of(req)
    return reply([{"customGroupId": g["customGroupId"], "groupName": g["groupName"]}
                  for g in data()["customers"][cid]["groups"]])


@route("/mobile/executive/persons")
def persons(req):
    cid = customer_of(req)
    group = next((g for g in data()["customers"][cid]["groups"] if g["customGroupId"] == req.int("groupid")), None)
    if group is None:
        return refuse("没有此分组")
    return reply([{k: p[k] for k in ("employment", "personId", "personName", "sex", "positionName")}
                  for p in (person(cid, person_id=pid) for pid in group["persons"])])
