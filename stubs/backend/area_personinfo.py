"""Backend stand-in, personinfo area: change password, upload a head image (served back at
the headImageUrl later login replies give), and the app version check with its download.
Seed data: data/personinfo.json ("version": the newest app version and its file content;
"heads": uploaded head images by userID, kept in memory)."""
from server import STATE, route, reply, refuse
import area_login


def find_teacher(req):
    """(customerId, loginname, teacher) for the userid param; userIDs are unique across schools."""
    uid = req.int("userid", -1)
    for cid, customer in area_login.customers().items():
        for loginname, teacher in customer["teachers"].items():
            if teacher["userID"] == uid:
                return cid, loginname, teacher
    return None, None, None


@route("/mobile/changepwd")
def change_pwd(req):
    cid, loginname, teacher = find_teacher(req)
    if not teacher:
        return refuse("用户不存在")
    if teacher["password"] != req.get("oldpwd"):
        return refuse("原密码错误")
    if not req.get("newpwd"):
        return refuse("新密码不能为空")
    teacher["password"] = req.get("newpwd")
    chat = STATE["login"]["chatAccounts"]
    if loginname + "_" + cid in chat:
        chat[loginname + "_" + cid] = teacher["password"]
    return reply(None, "密码修改成功")


@route("/mobile/uploadheadimg")
def upload_head(req):
    cid, loginname, teacher = find_teacher(req)
    if not teacher or teacher["password"] != req.get("password"):
        return refuse("用户名或密码错误")
    image = req.files.get("headimg")
    if not image or not image["data"]:
        return refuse("没有上传图片")
    heads = STATE["personinfo"]["heads"]
    uid = str(teacher["userID"])
    version = heads[uid]["version"] + 1 if uid in heads else 1
    heads[uid] = {"version": version, "data": image["data"]}
    teacher["headImageUrl"] = "http://%s.campus-portal.example/mobile/headimg?userid=%s&v=%d" % (cid, uid, version)
    return reply(None, "上传成功")


@route("/mobile/headimg")
def head_image(req):
    head = STATE["personinfo"]["heads"].get(req.get("userid"))
    return head["data"] if head else refuse("没有头像")


@route("/mobile/version/v")
def version(req):
    v = STATE["personinfo"]["version"]
    return {"fileName": v["fileName"], "filesize": len(v["file"].encode("utf-8")),
            "path": "http://%s/mobile/version/download?name=" % (req.host or "s.campus-portal.example"),
            "verNum": v["verNum"], "type": v["type"]}


@route("/mobile/version/download")
def download(req):
    v = STATE["personinfo"]["version"]
    if req.get("name") != v["fileName"]:
        return refuse("没有这个文件")
    return v["file"].encode("utf-8")
