// Stand-in for the app's backend server: voice rooms (create, discover, details, password, seats,
// mic requests and invites, moderation, settings, images, emojis).
'use strict';
const multer = require('multer');
const S = require('./state');

const upload = multer({ storage: multer.memoryStorage(), limits: { fileSize: 10 * 1024 * 1024 } });
const { db, ok, fail } = S;
const THEMES = { CLASSIC_8: 8, VIP_4: 4, PANEL_6: 6, STAGE_1: 1, TIKTOK_LIVE: 7, SQUARE_10: 10 };
const page = (list, q, dflt) => {
  const p = Math.max(1, parseInt(q.page, 10) || 1); const l = Math.max(1, Math.min(100, parseInt(q.limit, 10) || dflt));
  return list.slice((p - 1) * l, p * l);
};

module.exports = (api, need, io) => {
  // Finds the room named by body/query roomId; with staff=true the caller must moderate it.
  const room = (staff) => (req, res, next) => {
    const r = db.rooms.get(String((req.body && req.body.roomId) || req.query.roomId || ''));
    if (!r) return fail(res, 404, 'Room not found');
    if (staff && !S.isStaff(r, req.user)) return fail(res, 403, 'Only the room owner or its admins can do this');
    req.room = r;
    next();
  };
  // The target user of a moderation action, with the checks every such action shares.
  const target = (req, res, next) => {
    const t = db.users.get(String(req.body.targetUserId || ''));
    if (!t) return fail(res, 404, 'User not found');
    req.target = t;
    next();
  };
  const seatOf = (r, uid) => r.seats.find((s) => s.userId === uid);
  const image = (req, res, next) => (req.file && /^image\//.test(req.file.mimetype) ? next() : fail(res, 400, 'An image file is needed'));
  const config = (r, type, extra) => io.toRoom(r.id, 'room_config_updated', { roomId: r.id, type, ...extra });
  const outranks = (r, actor, t) => t.id !== r.ownerId && t.id !== actor.id && (!r.admins.has(t.id) || actor.id === r.ownerId || ['owner', 'super_admin', 'admin'].includes(actor.role));

  api.post('/room/create', need, upload.single('image'), (req, res) => {
    const title = String((req.body || {}).title || '').trim();
    if (title.length < 5) return fail(res, 400, 'The room title needs at least 5 characters');
    if ([...db.rooms.values()].some((r) => r.ownerId === req.user.id)) return fail(res, 409, 'You already have a room');
    if (req.file && !/^image\//.test(req.file.mimetype)) return fail(res, 400, 'The cover must be an image');
    const r = S.makeRoom({ title, ownerId: req.user.id, type: req.body.type || 'audio', roomImage: req.file ? S.storeFile(req.file) : null });
    ok(res, S.roomView(r, req.user), 'Room created');
  });

  api.get('/room/discover', (req, res) => {
    const list = [...db.rooms.values()].sort((a, b) => b.online.size - a.online.size || b.createdAt - a.createdAt);
    ok(res, page(list, req.query, 30).map((r) => S.roomView(r, req.user)));
  });

  api.get('/room/my-room', need, (req, res) => {
    const r = [...db.rooms.values()].find((x) => x.ownerId === req.user.id);
    ok(res, r ? S.roomView(r, req.user) : null, r ? 'OK' : 'You have no room yet');
  });

  api.get('/room/emojis', (_req, res) => ok(res, S.EMOJIS));
  api.get('/room/backgrounds', (_req, res) => ok(res, S.BACKGROUNDS));

  api.get('/room/audience/:roomId', need, (req, res) => {
    const r = db.rooms.get(req.params.roomId);
    if (!r) return fail(res, 404, 'Room not found');
    const users = [...r.online.keys()].map((id) => db.users.get(id)).filter(Boolean);
    ok(res, page(users, req.query, 30).map((u) => S.publicUser(u, req.user)));
  });

  api.get('/room/admin/list', need, room(false), (req, res) => ok(res, [...req.room.admins].map((id) => db.users.get(id)).filter(Boolean).map((u) => S.publicUser(u, req.user))));
  api.get('/room/admin/banned-list', need, room(true), (req, res) => ok(res, [...req.room.banned.keys()].map((id) => db.users.get(id)).filter(Boolean).map((u) => S.publicUser(u, req.user))));

  api.post('/room/verify-password', need, room(false), (req, res) => {
    const r = req.room; const pw = String(req.body.password || '');
    if (!r.isLocked) return ok(res, { roomId: r.id }, 'The room is open');
    if (!/^\d{6}$/.test(pw) || !S.checkPassword(pw, r.passwordHash)) return fail(res, 400, 'Wrong room password');
    r.passed.add(req.user.id);
    ok(res, { roomId: r.id }, 'Password accepted');
  });

  // ---- seats ----
  api.post('/room/mic/join', need, room(false), (req, res) => {
    const r = req.room; const u = req.user; const i = req.body.seatIndex;
    if (r.banned.has(u.id) || !S.canEnter(r, u)) return fail(res, 403, 'You cannot enter this room');
    if (!Number.isInteger(i) || i < 0 || i >= r.maxSeats) return fail(res, 400, 'No such seat');
    if (!S.isStaff(r, u) && !r.invites.has(u.id) && !seatOf(r, u.id)) return fail(res, 403, 'Ask the host for a seat first');
    if (r.seats[i].isLocked) return fail(res, 409, 'This seat is locked');
    if (r.seats[i].userId && r.seats[i].userId !== u.id) return fail(res, 409, 'This seat is taken');
    ok(res, io.takeSeat(r, u, i), 'You are on the mic');
  });

  api.post('/room/mic/leave', need, room(false), (req, res) => {
    const seat = seatOf(req.room, req.user.id);
    if (seat) io.freeSeat(req.room, seat);
    ok(res, null, seat ? 'You left the mic' : 'You were not on a seat');
  });

  api.post('/room/mic/request', need, room(false), (req, res) => {
    const r = req.room; const u = req.user;
    if (r.banned.has(u.id) || !S.canEnter(r, u)) return fail(res, 403, 'You cannot enter this room');
    if (seatOf(r, u.id)) return fail(res, 400, 'You are already on a seat');
    const seatIndex = Number.isInteger(req.body.seatIndex) ? req.body.seatIndex : -1;
    r.micRequests.set(u.id, { seatIndex, at: Date.now() });
    io.toStaff(r, 'mic_request_received', { roomId: r.id, userId: u.id, user_id: u.id, seatIndex, name: u.name, solanId: u.solanId, avatar: S.publicUser(u).avatar.url });
    ok(res, null, 'Your request was sent to the host');
  });

  api.post('/room/mic/toggle-mute', need, room(false), (req, res) => {
    const seat = seatOf(req.room, req.user.id);
    if (!seat) return fail(res, 400, 'You are not on a seat');
    seat.isMuted = !!req.body.isMuted;
    config(req.room, 'mic_status', { seatIndex: seat.index, isMuted: seat.isMuted, targetUserId: req.user.id });
    ok(res, { seatIndex: seat.index, isMuted: seat.isMuted });
  });

  api.post('/room/admin/approve-mic', need, room(true), target, (req, res) => {
    const r = req.room; const t = req.target;
    const request = r.micRequests.get(t.id);
    if (!request) return fail(res, 404, 'No pending request from this user');
    const free = (s) => s && !s.userId && !s.isLocked;
    const i = free(r.seats[req.body.seatIndex]) ? req.body.seatIndex : free(r.seats[request.seatIndex]) ? request.seatIndex : (r.seats.find(free) || {}).index;
    if (i === undefined) return fail(res, 409, 'No free seat');
    io.takeSeat(r, t, i);
    ok(res, { seatIndex: i }, 'Request approved');
  });

  api.post('/room/admin/invite', need, room(true), target, (req, res) => {
    const r = req.room; const t = req.target;
    if (seatOf(r, t.id)) return fail(res, 400, 'This user is already on a seat');
    r.invites.set(t.id, req.user.id);
    io.toUser(t.id, 'mic_invitation', { roomId: r.id, targetUserId: t.id, inviterId: req.user.id, inviterName: req.user.name, inviterAvatar: S.publicUser(req.user).avatar.url });
    ok(res, null, 'Invitation sent');
  });

  api.post('/room/admin/force-mute', need, room(true), target, (req, res) => {
    const seat = seatOf(req.room, req.target.id);
    if (!seat) return fail(res, 404, 'This user is not on a seat');
    seat.isMuted = true;
    config(req.room, 'mic_status', { seatIndex: seat.index, isMuted: true, targetUserId: req.target.id });
    ok(res, null, 'User muted');
  });

  api.post('/room/admin/force-mic-off', need, room(true), target, (req, res) => {
    const r = req.room; const t = req.target; const seat = seatOf(r, t.id);
    if (!seat) return fail(res, 404, 'This user is not on a seat');
    if (t.id === r.ownerId && req.user.id !== r.ownerId) return fail(res, 403, 'You cannot take the owner off the mic');
    io.freeSeat(r, seat, false);
    io.toRoom(r.id, 'mic_force_off', { roomId: r.id, seatIndex: seat.index, targetUserId: t.id, userId: t.id, user_id: t.id, downgradeToSubscriber: true });
    ok(res, null, 'User taken off the mic');
  });

  const expel = (type) => (req, res) => {
    const r = req.room; const t = req.target;
    if (!outranks(r, req.user, t)) return fail(res, 403, 'You cannot do this to this user');
    const seat = seatOf(r, t.id);
    if (seat) io.freeSeat(r, seat);
    r.micRequests.delete(t.id); r.invites.delete(t.id);
    if (type === 'ban') { r.banned.set(t.id, Date.now()); r.passed.delete(t.id); r.admins.delete(t.id); }
    const ev = { roomId: r.id, targetUserId: t.id, type, forceAgoraLeave: true };
    io.removeFromRoom(r, t.id);
    io.toRoom(r.id, 'room_user_kicked', ev);
    io.toUser(t.id, 'room_user_kicked', ev);
    ok(res, null, type === 'ban' ? 'User banned from the room' : 'User removed from the room');
  };
  api.post('/room/admin/kick', need, room(true), target, expel('kick'));
  api.post('/room/admin/ban', need, room(true), target, expel('ban'));
  api.post('/room/admin/unban', need, room(true), target, (req, res) => {
    if (!req.room.banned.delete(req.target.id)) return fail(res, 404, 'This user is not banned here');
    ok(res, null, 'User unbanned');
  });

  api.post('/room/admin/toggle-role', need, room(false), target, (req, res) => {
    const r = req.room; const t = req.target; const action = req.body.action;
    if (req.user.id !== r.ownerId && !['owner', 'super_admin', 'admin'].includes(req.user.role)) return fail(res, 403, 'Only the room owner can change admins');
    if (!['add', 'remove'].includes(action) || t.id === r.ownerId) return fail(res, 400, 'Action must be add or remove, for someone other than the owner');
    if (action === 'add') r.admins.add(t.id); else r.admins.delete(t.id);
    const ev = { roomId: r.id, targetUserId: t.id, userId: t.id, user_id: t.id, isAdmin: action === 'add' ? 1 : 0, action };
    io.toRoom(r.id, 'admin_toggled', ev);
    if (!r.online.has(t.id)) io.toUser(t.id, 'admin_toggled', ev);
    ok(res, { admins: [...r.admins] }, action === 'add' ? 'Admin added' : 'Admin removed');
  });

  api.post('/room/admin/mute-chat', need, room(true), target, (req, res) => {
    const r = req.room; const t = req.target;
    if (!outranks(r, req.user, t)) return fail(res, 403, 'You cannot do this to this user');
    const action = r.mutedUsers.has(t.id) ? 'unmute' : 'mute';
    if (action === 'mute') r.mutedUsers.add(t.id); else r.mutedUsers.delete(t.id);
    io.toRoom(r.id, 'user_chat_mute_toggled', { roomId: r.id, targetUserId: t.id, action });
    ok(res, { isMuted: action === 'mute' }, action === 'mute' ? 'User muted in chat' : 'User can chat again');
  });

  api.post('/room/admin/clear-chat', need, room(true), (req, res) => {
    req.room.messages = [];
    io.toRoom(req.room.id, 'chat_cleared', { roomId: req.room.id });
    ok(res, null, 'Chat cleared');
  });

  api.put('/room/update-config', need, room(true), (req, res) => {
    const r = req.room; const b = req.body;
    if (b.type === 'theme') {
      const max = Number.isInteger(b.maxSeats) ? b.maxSeats : THEMES[b.roomThemeId];
      if (!(b.roomThemeId in THEMES) || !(max >= 1 && max <= 12)) return fail(res, 400, 'Unknown theme');
      r.seats.slice(max).filter((s) => s.userId).forEach((s) => io.freeSeat(r, s));
      r.seats = Array.from({ length: max }, (_, index) => r.seats[index] || { index, userId: null, isMuted: false, isLocked: false, since: 0, dailyGems: 0 });
      Object.assign(r, { roomThemeId: b.roomThemeId, maxSeats: max });
    } else {
      const title = b.title == null ? r.title : String(b.title).trim();
      if (!title || title.length > 60) return fail(res, 400, 'The room name must have 1 to 60 characters');
      if (b.notice != null && String(b.notice).length > 300) return fail(res, 400, 'The notice can have at most 300 characters');
      if (b.isLocked === true) {
        if (b.password != null && !/^\d{6}$/.test(String(b.password))) return fail(res, 400, 'The room password must be 6 digits');
        if (b.password == null && !r.passwordHash) return fail(res, 400, 'A locked room needs a 6-digit password');
        if (b.password != null) { r.passwordHash = S.hashPassword(String(b.password)); r.passed.clear(); }
        r.isLocked = true;
      } else if (b.isLocked === false) Object.assign(r, { isLocked: false, passwordHash: null });
      Object.assign(r, { title, notice: b.notice == null ? r.notice : String(b.notice) });
    }
    config(r, b.type === 'theme' ? 'theme' : 'room_info', { title: r.title, notice: r.notice, isLocked: r.isLocked, roomThemeId: r.roomThemeId, maxSeats: r.maxSeats });
    ok(res, S.roomView(r, req.user), 'Room updated');
  });

  api.put('/room/update-background', need, room(true), (req, res) => {
    const url = String(req.body.backgroundUrl || '');
    if (!url) return fail(res, 400, 'backgroundUrl is needed');
    req.room.roomBackground = S.asset(url, 'image/png');
    config(req.room, 'background', { url, data: req.room.roomBackground });
    ok(res, req.room.roomBackground, 'Background updated');
  });

  // Multipart: the roomId part arrives in req.body once multer has read the form; the file part is
  // named image (the spotlight's: theme_spotlight).
  const mediaRoute = (path, field, apply, part = 'image') => api.post(path, need, upload.single(part), room(true), image, (req, res) => {
    const a = S.storeFile(req.file);
    req.room[field] = a;
    apply(req.room, a);
    ok(res, a.url, 'Image updated');
  });
  mediaRoute('/room/update-avatar', 'roomImage', (r, a) => config(r, 'avatar', { url: a.url, data: a }));
  mediaRoute('/room/upload-background', 'roomBackground', (r, a) => config(r, 'background', { url: a.url, data: a }));
  mediaRoute('/room/upload-theme-spotlight', 'themeSpotlightImage', (r, a) => config(r, 'theme_spotlight', { url: a.url, data: a }), 'theme_spotlight');

  api.post('/room/upload-chat-image', need, upload.single('chat'), (req, res) => {
    if (!req.file || !/^image\//.test(req.file.mimetype)) return fail(res, 400, 'An image file is needed');
    ok(res, { url: S.storeFile(req.file).url }, 'Image uploaded');
  });

  api.post('/room/send-emoji', need, room(false), (req, res) => {
    const r = req.room; const u = req.user;
    if (!S.EMOJIS.some((e) => e.url === req.body.emojiUrl)) return fail(res, 400, 'Unknown emoji');
    if (!r.online.has(u.id) && !seatOf(r, u.id)) return fail(res, 400, 'Join the room first');
    io.toRoom(r.id, 'emoji_received', { roomId: r.id, userId: u.id, emojiUrl: req.body.emojiUrl, seatIndex: (seatOf(r, u.id) || { index: -1 }).index });
    ok(res, null, 'Emoji sent');
  });

  api.get('/room/:roomId', need, (req, res) => {
    const r = db.rooms.get(req.params.roomId);
    if (!r) return fail(res, 404, 'Room not found');
    if (r.banned.has(req.user.id)) return fail(res, 403, 'You are banned from this room');
    if (!S.canEnter(r, req.user)) return fail(res, 403, 'This room is locked: enter its password first');
    ok(res, S.roomView(r, req.user));
  });
};
